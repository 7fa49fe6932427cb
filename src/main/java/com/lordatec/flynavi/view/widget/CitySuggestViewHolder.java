/*
 * Caches a row's title and name views so CitySuggestAdapter can reuse them.
 */
package com.lordatec.flynavi.view.widget;

import android.widget.TextView;

final class CitySuggestViewHolder {
    TextView titleView;
    TextView nameView;
}
