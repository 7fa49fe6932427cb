/*
 * Holds the widget references of one CityListAdapter row, so a reused row does not need its views
 * looked up again.
 */
package com.lordatec.flynavi.view.adapter;

import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

final class ListItemHolder {

  final CityListAdapter cityListAdapter;

  public LinearLayout container;

  public TextView titleText;

  public TextView subtitleText;

  public ImageButton actionButton = null;

  public FrameLayout frame;

  public TextView pointText;

  ListItemHolder(CityListAdapter cityListAdapter) {
    this.cityListAdapter = cityListAdapter;
  }

}
