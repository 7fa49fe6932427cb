/*
 * Dialog button handler that only advances the home activity's dialog queue, so the next enqueued
 * dialog is shown once this one is answered.
 */
package com.lordatec.flynavi.activity;

import android.content.DialogInterface;

final class HomeDialogCancelListener implements DialogInterface.OnClickListener {
    final HomeActivity activity;

    HomeDialogCancelListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        activity.dialogManager.showNext();
    }
}
