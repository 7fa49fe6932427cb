/*
 * Row holder with a single title text view.
 */
package com.lordatec.flynavi.view.adapter;

import android.widget.TextView;

final class SimpleViewHolder {

    TextView titleView = null;
}
