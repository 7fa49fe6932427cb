package com.lordatec.flynavi.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

final class NetSettingListener implements android.content.DialogInterface.OnClickListener {

    final NaviActivity activity;

    NetSettingListener(NaviActivity naviActivity) {
        this.activity = naviActivity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
        this.activity.startActivityForResult(intent, 1001);
    }
}
