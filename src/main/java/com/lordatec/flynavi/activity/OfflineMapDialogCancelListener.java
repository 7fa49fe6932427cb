package com.lordatec.flynavi.activity;

import android.content.DialogInterface;

final class OfflineMapDialogCancelListener
  implements DialogInterface.OnClickListener
{
  final OfflineMapActivity activity;

  OfflineMapDialogCancelListener(OfflineMapActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which)
  {
  }
}
