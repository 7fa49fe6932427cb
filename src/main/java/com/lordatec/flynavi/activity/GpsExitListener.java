package com.lordatec.flynavi.activity;

import android.content.DialogInterface;

final class GpsExitListener implements DialogInterface.OnClickListener {

    final NaviActivity activity;

    GpsExitListener(NaviActivity naviActivity) {
        this.activity = naviActivity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        NaviActivity.exitNavi(activity);
    }
}
