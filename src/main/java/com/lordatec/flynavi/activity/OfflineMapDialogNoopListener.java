/*
 * Dialog button listener for the offline map screen that does nothing, so the button does no work
 * beyond what the dialog itself does on a click.
 */
package com.lordatec.flynavi.activity;

import android.content.DialogInterface;

final class OfflineMapDialogNoopListener
  implements DialogInterface.OnClickListener
{
  final OfflineMapActivity activity;

  OfflineMapDialogNoopListener(OfflineMapActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which)
  {
  }
}
