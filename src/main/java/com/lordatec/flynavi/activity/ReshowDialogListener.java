package com.lordatec.flynavi.activity;

import android.content.DialogInterface;

final class ReshowDialogListener implements DialogInterface.OnClickListener {

    final NaviActivity activity;

    ReshowDialogListener(NaviActivity naviActivity) {
        this.activity = naviActivity;
    }

    @Override
    public final void onClick(DialogInterface dialoginterface, int i) {
        this.activity.exitDialog.reset();
        this.activity.exitDialog.show();
        this.activity.currentDialog = this.activity.exitDialog;
    }
}
