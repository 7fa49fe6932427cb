/*
 * Refreshes the home activity's new-message icon whenever the read status of a push message detail
 * changes. Intents with any other action are ignored.
 */
package com.lordatec.flynavi.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class PushStatusReceiver extends BroadcastReceiver {
    final HomeActivity activity;

    PushStatusReceiver(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        if ("com.lordatec.pushMessagDetailReadedStatusChanged".equals(intent.getAction())) {
            activity.updateNewMessageIcon();
        }
    }
}
