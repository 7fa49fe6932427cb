package com.lordatec.flynavi.activity;

import com.lordatec.flynavi.view.dialog.DismissCallback;
import com.lordatec.flynavi.view.dialog.SelectListener;

import java.util.List;

final class CitySelectListener
  implements SelectListener
{
  final OfflineMapActivity activity;

  CitySelectListener(OfflineMapActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onSelected(List list, DismissCallback callback)
  {
    OfflineMapActivity.downloadCities(this.activity, list, callback);
  }
}
