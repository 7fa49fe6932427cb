/*
 * Ordered list of menu items shared by the inflater, which appends to it, and the dialog, which
 * reads it; lookup by id scans in order and returns the first match, or null.
 */
package com.lordatec.flynavi.view.widget.menu;

import java.util.ArrayList;

public final class MenuItemList {
    private ArrayList items = null;

    public MenuItemList() {
        this.items = new ArrayList();
    }

    public final MenuItem findById(int id) {
        int count = items.size();
        for (int i = 0; i < count; i++) {
            MenuItem item = (MenuItem) items.get(i);
            if (item.getId() == id) {
                return item;
            }
        }
        return null;
    }

    /**
     * Returns the live backing list, so changes through it are seen by every holder.
     */
    public final ArrayList getItems() {
        return items;
    }

    public final void addItem(MenuItem item) {
        items.add(item);
    }
}
