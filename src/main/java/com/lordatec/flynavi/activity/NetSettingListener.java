package com.lordatec.flynavi.activity;

import android.content.DialogInterface;
import android.content.Intent;

final class NetSettingListener implements android.content.DialogInterface.OnClickListener {

    final NaviActivity activity;

    NetSettingListener(NaviActivity naviActivity) {
        this.activity = naviActivity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent("android.settings.WIRELESS_SETTINGS");
        this.activity.startActivityForResult(intent, 1001);
    }
}
