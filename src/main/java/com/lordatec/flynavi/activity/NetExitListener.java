package com.lordatec.flynavi.activity;

import android.content.DialogInterface;

final class NetExitListener implements DialogInterface.OnClickListener {

    final NaviActivity activity;

    NetExitListener(NaviActivity naviActivity) {
        this.activity = naviActivity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        NaviActivity.exitNavi(this.activity);
    }
}
