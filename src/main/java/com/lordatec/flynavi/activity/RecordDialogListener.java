package com.lordatec.flynavi.activity;

import android.content.DialogInterface;

final class RecordDialogListener implements DialogInterface.OnClickListener {

    final NaviActivity activity;

    RecordDialogListener(NaviActivity naviActivity) {
        this.activity = naviActivity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        this.activity.exitDialog.updateLayoutSize();
        this.activity.exitDialog.show();
        this.activity.currentDialog = this.activity.exitDialog;
    }
}
