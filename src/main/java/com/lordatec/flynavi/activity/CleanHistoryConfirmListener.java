/*
 * Dialog button listener that runs the clearing action it was given when clicked; a null action
 * makes the click do nothing.
 */
package com.lordatec.flynavi.activity;

import android.content.DialogInterface;

final class CleanHistoryConfirmListener implements DialogInterface.OnClickListener {
    final CleanHistoryActivity activity;
    final Runnable action;

    CleanHistoryConfirmListener(CleanHistoryActivity cleanHistoryActivity, Runnable runnable) {
        this.activity = cleanHistoryActivity;
        this.action = runnable;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        if (this.action != null) {
            this.action.run();
        }
    }
}
