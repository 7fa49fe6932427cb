/*
 * Caches a favorite search row's icon, type label and name views.
 */
package com.lordatec.flynavi.activity.fragment;

import android.widget.ImageView;
import android.widget.TextView;

final class POIFavorViewHolder {

    ImageView iconView = null;

    TextView typeView = null;

    TextView nameView = null;
}
