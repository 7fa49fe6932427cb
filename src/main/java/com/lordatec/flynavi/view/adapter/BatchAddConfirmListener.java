/*
 * Dismiss callback that adds a whole list of cities to the adapter's downloadedCities, then calls
 * notifyDataSetChanged so the list redraws with them.
 */
package com.lordatec.flynavi.view.adapter;

import com.lordatec.flynavi.model.LabeledItem;
import com.lordatec.flynavi.view.dialog.DismissCallback;

import java.util.List;

final class BatchAddConfirmListener implements DismissCallback {

  final CityListAdapter cityListAdapter;

  final List<LabeledItem> list;

  BatchAddConfirmListener(CityListAdapter cityListAdapter, List<LabeledItem> list) {
    super();
    this.cityListAdapter = cityListAdapter;
    this.list = list;
  }

  @Override
  public final void onDismiss() {
    cityListAdapter.downloadedCities.addAll(list);
    cityListAdapter.notifyDataSetChanged();
  }

}
