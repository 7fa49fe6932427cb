package com.lordatec.flynavi.activity;

import android.content.DialogInterface;

final class DismissThenRefreshListener implements DialogInterface.OnClickListener {

    final NaviActivity activity;

    DismissThenRefreshListener(NaviActivity naviActivity) {
        this.activity = naviActivity;
    }

    @Override
    public final void onClick(DialogInterface dialoginterface, int i) {
        dialoginterface.dismiss();
        NaviActivity.access$8900(this.activity);
    }
}
