/*
 * Confirm handler that deletes the activity's selected record and then shows the deletion toast;
 * it does not check which button was pressed.
 */
package com.lordatec.flynavi.activity;

import android.content.DialogInterface;

import com.lordatec.flynavi.R;
import com.lordatec.flynavi.common.util.ToastUtils;

final class RecordDeleteConfirmListener implements DialogInterface.OnClickListener {

    final NaviRecordActivity activity;

    RecordDeleteConfirmListener(NaviRecordActivity n) {
        this.activity = n;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // selectedRecord must be set before the dialog is shown, as onDelete in
        // RecordItemActionListener does.
        NaviRecordActivity.deleteSelectedRecord(this.activity);
        ToastUtils.showToast(this.activity, R.string.navi_record_delete_r);
    }
}
