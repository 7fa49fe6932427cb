package com.lordatec.flynavi.activity;

import android.content.DialogInterface;

final class RecordDeleteCancelListener implements DialogInterface.OnClickListener {

    final NaviRecordActivity activity;

    RecordDeleteCancelListener(NaviRecordActivity recordActivity) {
        this.activity = recordActivity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // do nothing
    }
}
