/*
 * Broadcast receiver that responds to any delivered intent by asking its owning map activity to
 * refresh traffic events. It ignores the intent's action and extras.
 */
package com.lordatec.flynavi.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class AbsMapFragmentActivityReceiver extends BroadcastReceiver {

    final AbsMapFragmentActivity activity;

    AbsMapFragmentActivityReceiver(final AbsMapFragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        AbsMapFragmentActivity.refreshTrafficEvents(this.activity);
    }

}
