/*
 * Click listener for one record's end point area. It reads the adapter's listener at click time,
 * so a listener set after binding still gets onEndPointClick, and it does nothing while none is
 * set.
 */
package com.lordatec.flynavi.view.adapter;

import android.view.View;

import com.lordatec.flynavi.model.POISearchResult;

final class NaviRecordEndClickListener implements View.OnClickListener {

  final NaviRecordAdapter adapter;

  final POISearchResult item;

  NaviRecordEndClickListener(NaviRecordAdapter adapter, POISearchResult item) {
    this.adapter = adapter;
    this.item = item;
  }

  @Override
  public final void onClick(View v) {
    if (adapter.actionListener != null) {
      adapter.actionListener.onEndPointClick(item);
    }
  }

}
