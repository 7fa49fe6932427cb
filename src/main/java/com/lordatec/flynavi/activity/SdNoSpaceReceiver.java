/*
 * Broadcast receiver for the offline map screen that shows a no-space toast when it receives the
 * offline map service's sd-no-space action.
 */
package com.lordatec.flynavi.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.lordatec.flynavi.R;
import com.lordatec.flynavi.common.util.ToastUtils;

final class SdNoSpaceReceiver extends BroadcastReceiver
{
  final OfflineMapActivity activity;

  SdNoSpaceReceiver(OfflineMapActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onReceive(Context context, Intent intent)
  {
    // The action is checked explicitly, so any other broadcast delivered to this receiver is
    // ignored.
    if ("com.lordatec.offlinemap.sdNoSpace".equals(intent.getAction()))
      ToastUtils.showToast(this.activity.context, R.string.global_sd_no_space);
  }
}
