package com.lordatec.flynavi.activity;

import android.content.DialogInterface;

final class ExitNaviListener implements DialogInterface.OnClickListener {

    final NaviActivity activity;

    ExitNaviListener(NaviActivity naviActivity) {
        this.activity = naviActivity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        NaviActivity.exitNavi(this.activity);
    }
}
