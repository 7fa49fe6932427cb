/*
 * Holder for one menu entry: an id, a title, an icon resource and a visibility flag that starts as
 * true. The dialog shows only visible items and uses the id both as the button's view id and to
 * find the item on click, so with duplicate ids a tap resolves to the first match.
 */
package com.lordatec.flynavi.view.widget.menu;

public final class MenuItem {
    private CharSequence title;
    private int id;
    private boolean visible = true;
    private int iconResId;

    public final int getId() {
        return id;
    }

    public final void setId(int id) {
        this.id = id;
    }

    public final CharSequence getTitle() {
        return title;
    }

    public final void setTitle(CharSequence title) {
        this.title = title;
    }

    public final void setVisible(boolean visible) {
        this.visible = visible;
    }

    public final void setIconResId(int iconResId) {
        this.iconResId = iconResId;
    }

    public final boolean isVisible() {
        return visible;
    }

    public final int getIconResId() {
        return iconResId;
    }

    @Override
    public final String toString() {
        // Debug text showing only the id and title.
        return "RTMenuItem [itemId=" + id + ", itemTitle=" + title + "]";
    }
}
