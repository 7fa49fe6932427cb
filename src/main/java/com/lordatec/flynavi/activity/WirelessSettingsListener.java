/*
 * Dialog button handler that opens the system wireless settings screen from the home activity,
 * like the location settings handler. It does not advance the dialog queue.
 */
package com.lordatec.flynavi.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

final class WirelessSettingsListener implements DialogInterface.OnClickListener {
    final HomeActivity activity;

    WirelessSettingsListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
        activity.startActivity(intent);
    }
}
