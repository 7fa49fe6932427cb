/*
 * Caches a navigation-record row's destination and date text views.
 */
package com.lordatec.flynavi.activity.fragment;

import android.widget.TextView;

final class NaviRecordViewHolder {

    TextView endView = null;

    TextView timeView = null;
}
