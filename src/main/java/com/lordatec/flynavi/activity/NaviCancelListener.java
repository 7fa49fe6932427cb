/*
 * When the dialog is cancelled, cancels the processor's pending condition task, dismisses the
 * dialog, and only then tells NaviActivity that the condition was cancelled.
 */
package com.lordatec.flynavi.activity;

import android.content.DialogInterface;

final class NaviCancelListener
        implements DialogInterface.OnCancelListener {

    final NaviActivity activity;

    NaviCancelListener(NaviActivity naviActivity) {
        activity = naviActivity;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        activity.naviProcessor.cancelCondtionTask();
        dialog.dismiss();
        activity.onConditionCancelled();
    }
}
