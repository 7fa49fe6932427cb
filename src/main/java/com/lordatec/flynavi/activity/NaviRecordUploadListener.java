/*
 * Upload callback for navigation records that drives the record screen's upload dialog: onBegin
 * stores the total and shows the dialog, onUploading refreshes its text, and onFinish turns the
 * result count or error code into a message for the activity.
 */
package com.lordatec.flynavi.activity;

import com.lordatec.flynavi.R;
import com.lordatec.flynavi.processor.task.UploadRecordsTask;

public final class NaviRecordUploadListener implements UploadRecordsTask.OnUploadRecordsListener {
    final NaviRecordActivity activity;
    /**
     * Record count from onBegin, compared with the success count in onFinish; stays 0 if onBegin
     * never ran.
     */
    int total;

    public NaviRecordUploadListener(NaviRecordActivity activity) {
        this.activity = activity;
        this.total = 0;
    }

    @Override
    public final void onBegin(int total) {
        this.total = total;
        activity.showUploadDialog();
    }

    @Override
    public final void onUploading(int progress) {
        // The progress value is ignored; every update shows the same fixed text.
        activity.setUploadMessage(activity.getString(R.string.navi_record_uploading));
    }

    @Override
    public final void onFinish(int success) {
        String msg = null;
        // Non-negative values are success counts, e.g. total 5 and success 3 gives the
        // partial-result message filled with 5 and 3; negative values are error codes.
        if (success >= 0) {
            if (total == success) {
                msg = activity.getString(R.string.navi_record_upload_result_all);
            } else {
                msg = activity.getString(R.string.navi_record_upload_result, new Object[]{
                        total, success
                });
            }
        } else if (success == -1) {
            msg = activity.getString(R.string.net_error_net);
        } else if (success == -3) {
            msg = activity.getString(R.string.navi_record_upload_service_error);
        } else if (success == -2) {
            // For -2 and -4 the login error screen opens instead (types 2 and 1) and msg stays
            // null, as it does for any other negative code.
            LoginErrorActivity.startWithType(activity.context, 2);
        } else if (success == -4) {
            LoginErrorActivity.startWithType(activity.context, 1);
        }
        activity.onUploadFinished(msg);
    }
}
