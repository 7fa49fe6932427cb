package com.lordatec.flynavi.activity;

import android.content.DialogInterface;

final class DisclaimerConfirmListener implements DialogInterface.OnClickListener {

    final NaviActivity activity;

    DisclaimerConfirmListener(NaviActivity naviActivity) {
        this.activity = naviActivity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        this.activity.gpsStatusChecker.processNext();
    }
}
