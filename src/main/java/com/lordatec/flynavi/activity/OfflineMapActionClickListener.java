/*
 * Click listener that opens the offline map screen's city dialog through its static helper; the
 * clicked view is ignored.
 */
package com.lordatec.flynavi.activity;

import android.view.View;

final class OfflineMapActionClickListener
  implements View.OnClickListener
{
  final OfflineMapActivity activity;

  OfflineMapActionClickListener(OfflineMapActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onClick(View view)
  {
    OfflineMapActivity.showCityDialog(this.activity);
  }
}
