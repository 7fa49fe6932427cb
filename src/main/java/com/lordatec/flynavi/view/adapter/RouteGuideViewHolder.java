/*
 * Caches one route guide row's turn icon, name, distance, speed, traffic bar and background
 * layout, stored as the row view's tag.
 */
package com.lordatec.flynavi.view.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lordatec.flynavi.view.widget.TMCBar;

final class RouteGuideViewHolder {

    ImageView icon = null;

    TextView name = null;

    TextView distance = null;

    TextView speed = null;

    TMCBar bar = null;

    LinearLayout item = null;
}
