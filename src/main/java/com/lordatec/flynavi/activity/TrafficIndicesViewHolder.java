/*
 * Holds one row's title, value and icon views for the traffic index list. All three stay null
 * until they are assigned.
 */
package com.lordatec.flynavi.activity;

import android.widget.ImageView;
import android.widget.TextView;

final class TrafficIndicesViewHolder {

	final TrafficIndicesDefineActivity activity;

	TextView titleView;

	TextView valueView;

	ImageView iconView;

	TrafficIndicesViewHolder(TrafficIndicesDefineActivity activity) {
		this.activity = activity;
		this.titleView = null;
		this.valueView = null;
		this.iconView = null;
	}
}
