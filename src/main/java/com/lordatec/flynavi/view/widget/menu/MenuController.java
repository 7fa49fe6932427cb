/*
 * Wraps a bottom menu built from a menu XML resource. The constructor creates one item list, gives
 * it to the dialog and then fills it by inflating the resource, so the dialog sees the parsed
 * items because both hold the same list. Lookup, show, dismiss and the click listener are passed
 * on to the list or the dialog.
 */
package com.lordatec.flynavi.view.widget.menu;

import android.content.Context;

public final class MenuController {
    private Context context;
    private MenuItemList items;
    private MenuDialog dialog;

    public MenuController(Context context, int menuRes) {
        this.context = context;

        items = new MenuItemList();
        dialog = new MenuDialog(this.context, items);

        MenuInflater menuInflater = new MenuInflater(this.context);
        menuInflater.inflate(menuRes, items);
    }

    /**
     * Returns null when no item has the id; setVisible on the result before show changes what is
     * shown.
     */
    public final MenuItem findItem(int id) {
        return items.findById(id);
    }

    public final void show() {
        dialog.show();
    }

    public final void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
        dialog.setOnMenuItemClickListener(listener);
    }

    public final void dismiss() {
        dialog.dismiss();
    }

    public final boolean isShowing() {
        return dialog.isShowing();
    }
}
