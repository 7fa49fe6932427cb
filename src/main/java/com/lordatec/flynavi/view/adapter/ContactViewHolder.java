/*
 * Caches the two text views and the button of one contact row, stored as the row view's tag.
 */
package com.lordatec.flynavi.view.adapter;

import android.widget.Button;
import android.widget.TextView;

final class ContactViewHolder {

    TextView nameView;
    TextView telView;
    Button addButton;

    ContactViewHolder() {
        addButton = null;
    }
}
