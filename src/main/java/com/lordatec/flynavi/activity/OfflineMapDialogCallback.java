package com.lordatec.flynavi.activity;

import com.lordatec.flynavi.view.dialog.DismissCallback;
import com.lordatec.flynavi.view.dialog.SelectListener;

import java.util.List;

final class OfflineMapDialogCallback
  implements SelectListener
{
  final OfflineMapActivity activity;

  OfflineMapDialogCallback(OfflineMapActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onSelected(List list, DismissCallback callback)
  {
    OfflineMapActivity.startAddOfflineMaps(this.activity, list, callback);
  }
}
