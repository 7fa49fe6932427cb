package com.lordatec.flynavi.activity;

import android.content.DialogInterface;

final class OfflineDeleteCancelListener
  implements DialogInterface.OnClickListener
{
  final OfflineMapActivity activity;

  OfflineDeleteCancelListener(OfflineMapActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which)
  {
  }
}
