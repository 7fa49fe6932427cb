/*
 * Dialog button handler that does nothing on click, so pressing it does not advance the home
 * activity's dialog queue.
 */
package com.lordatec.flynavi.activity;

import android.content.DialogInterface;

final class HomeDialogNoOpListener implements DialogInterface.OnClickListener {
    final HomeActivity activity;

    HomeDialogNoOpListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
    }
}
