/*
 * Receives the menu item whose button was tapped; the cancel button never reaches it because the
 * dialog handles it.
 */
package com.lordatec.flynavi.view.widget.menu;

public interface OnMenuItemClickListener {
    void onMenuItemClick(MenuItem item);
}
