/*
 * Dismiss callback that adds one city to the adapter's downloadedCities and calls
 * notifyDataSetChanged so the list shows it; BatchAddConfirmListener does the same for a list.
 */
package com.lordatec.flynavi.view.adapter;

import com.lordatec.flynavi.model.LabeledItem;
import com.lordatec.flynavi.view.dialog.DismissCallback;

final class SingleAddConfirmListener implements DismissCallback {

  final CityListAdapter cityListAdapter;

  final LabeledItem newCity;

  SingleAddConfirmListener(CityListAdapter cityListAdapter, LabeledItem newCity) {
    this.cityListAdapter = cityListAdapter;
    this.newCity = newCity;
  }

  @Override
  public final void onDismiss() {
    cityListAdapter.downloadedCities.add(newCity);
    cityListAdapter.notifyDataSetChanged();
  }

}
