package com.lordatec.flynavi.activity;

import android.content.DialogInterface;

final class DismissThenRefreshThriceListener implements DialogInterface.OnClickListener {

    final NaviActivity activity;

    DismissThenRefreshThriceListener(NaviActivity naviActivity) {
        this.activity = naviActivity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        NaviActivity.access$8900(this.activity);
    }
}
