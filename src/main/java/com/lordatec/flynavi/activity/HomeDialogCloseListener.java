/*
 * Dialog close handler that does nothing but ask the home activity's dialog manager to show the
 * next queued dialog.
 */
package com.lordatec.flynavi.activity;

import android.content.DialogInterface;

final class HomeDialogCloseListener implements DialogInterface.OnClickListener {
    final HomeActivity activity;

    HomeDialogCloseListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        activity.dialogManager.showNext();
    }
}
