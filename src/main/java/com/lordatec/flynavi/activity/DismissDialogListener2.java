/*
 * Dialog button listener for the offline map screen whose only effect is closing the clicked
 * dialog; the stored activity is not used.
 */
package com.lordatec.flynavi.activity;

import android.content.DialogInterface;

final class DismissDialogListener2
  implements DialogInterface.OnClickListener
{
  final OfflineMapActivity activity;

  DismissDialogListener2(OfflineMapActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which)
  {
    dialog.dismiss();
  }
}
