/*
 * When the dialog it is attached to is cancelled, this listener cancels the record activity's
 * upload.
 */
package com.lordatec.flynavi.activity;

import android.content.DialogInterface;

final class RecordCancelListener implements DialogInterface.OnCancelListener {


    final NaviRecordActivity activity;

    RecordCancelListener(NaviRecordActivity recordActivity) {
        this.activity = recordActivity;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        this.activity.cancelUpload();
    }
}
