/*
 * Caches the widgets of one navigation record row. NaviRecordAdapter fills it once at inflation,
 * stores it as the row tag, and binds new data to its fields whenever the row is reused.
 */
package com.lordatec.flynavi.view.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

final class NaviRecordViewHolder {

  final NaviRecordAdapter adapter;

  public TextView timeText;

  public Button deleteButton;

  public TextView startTitleText;

  public TextView endTitleText;

  public TextView distanceText;

  public TextView useTimeText;

  public TextView pointText;

  public View startLayout;

  public View endLayout;

  NaviRecordViewHolder(NaviRecordAdapter adapter) {
    this.adapter = adapter;
  }

}
