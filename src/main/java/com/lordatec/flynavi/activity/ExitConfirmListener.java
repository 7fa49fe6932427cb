/*
 * Handles the confirm button of the exit dialog. It dismisses the dialog and stops the push
 * service unless the settings say push messages are still to be received. It then broadcasts the
 * app-wide exit action and finishes the home activity.
 */
package com.lordatec.flynavi.activity;

import android.content.DialogInterface;
import android.content.Intent;

import com.lordatec.flynavi.provider.SettingProvider;
import com.lordatec.flynavi.push.PushService;

final class ExitConfirmListener implements DialogInterface.OnClickListener {
    final HomeActivity activity;

    ExitConfirmListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();

        SettingProvider settings = new SettingProvider(activity.getApplicationContext());
        if (!settings.isReceivePushMsg()) {
            PushService.stopPushService(activity);
        }

        activity.sendBroadcast(new Intent("com.lordatec.exit"));
        activity.finish();
    }
}
