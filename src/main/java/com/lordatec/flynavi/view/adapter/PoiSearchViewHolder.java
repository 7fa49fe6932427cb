/*
 * Base row holder with the views that both POI row layouts share; subclasses add their image
 * views.
 */
package com.lordatec.flynavi.view.adapter;

import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

class PoiSearchViewHolder {

    LinearLayout itemLayout;
    TextView titleView;
    TextView distanceView;
    TextView snippetView;
    Button mapButton;

}
