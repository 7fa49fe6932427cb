/*
 * Broadcast receiver that finishes the given activity on every broadcast it gets; the intent's
 * action is not checked, so the registration filter decides what triggers it.
 */
package com.lordatec.flynavi.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class FinishActivityReceiver extends BroadcastReceiver
{
  final AbsActivity activity;

  FinishActivityReceiver(AbsActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onReceive(Context context, Intent intent)
  {
    this.activity.finish();
  }
}
