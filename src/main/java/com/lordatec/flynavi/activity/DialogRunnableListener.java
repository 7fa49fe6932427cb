/*
 * Dialog button listener that runs a Runnable supplied by the offline map screen when the button
 * is clicked, so callers can attach any confirm action.
 */
package com.lordatec.flynavi.activity;

import android.content.DialogInterface;

final class DialogRunnableListener
  implements DialogInterface.OnClickListener
{
  final Runnable action;
  final OfflineMapActivity activity;

  DialogRunnableListener(OfflineMapActivity activity, Runnable action)
  {
    this.activity = activity;
    this.action = action;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which)
  {
    // A null action turns the click into a no-op.
    if (this.action != null)
      this.action.run();
  }
}
