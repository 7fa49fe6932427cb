package com.lordatec.flynavi.activity;

import android.content.DialogInterface;

final class RecordNoopClickListener implements DialogInterface.OnClickListener {

    final NaviRecordActivity activity;

    RecordNoopClickListener(NaviRecordActivity recordActivity) {
        this.activity = recordActivity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // do nothing
    }
}
