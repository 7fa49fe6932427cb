/*
 * When the user cancels the loading dialog, cancels its loading task and allows the task's running
 * background thread to be interrupted.
 */
package com.lordatec.flynavi.view.dialog;

import android.content.DialogInterface;

final class TaskCancelListener implements DialogInterface.OnCancelListener {
    final LoadingTask task;

    TaskCancelListener(LoadingTask task) {
        this.task = task;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        task.cancel(true);
    }
}
