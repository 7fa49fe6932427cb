package com.lordatec.flynavi.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

final class GpsSettingListener implements android.content.DialogInterface.OnClickListener {

    final NaviActivity activity;

    GpsSettingListener(NaviActivity naviActivity) {
        this.activity = naviActivity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        this.activity.startActivityForResult(intent, 1000);
    }
}
