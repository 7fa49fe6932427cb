/*
 * Dialog button listener that opens the system wireless settings screen for a result with request
 * code 0, then closes the dialog; the result comes back to the offline map activity.
 */
package com.lordatec.flynavi.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

final class OpenWirelessSettingsListener2
  implements DialogInterface.OnClickListener
{
  final OfflineMapActivity activity;

  OpenWirelessSettingsListener2(OfflineMapActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which)
  {
    this.activity.startActivityForResult(new Intent(Settings.ACTION_WIRELESS_SETTINGS), 0);
    dialog.dismiss();
  }
}
