/*
 * Dialog button listener whose click handler takes no action, so choosing this button performs no
 * clearing.
 */
package com.lordatec.flynavi.activity;

import android.content.DialogInterface;

final class CleanHistoryCancelListener implements DialogInterface.OnClickListener {
    final CleanHistoryActivity activity;

    CleanHistoryCancelListener(CleanHistoryActivity cleanHistoryActivity) {
        this.activity = cleanHistoryActivity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
    }
}
