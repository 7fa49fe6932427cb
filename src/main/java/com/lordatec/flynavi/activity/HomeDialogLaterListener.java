package com.lordatec.flynavi.activity;

import android.content.DialogInterface;

final class HomeDialogLaterListener implements DialogInterface.OnClickListener {
    final HomeActivity activity;

    HomeDialogLaterListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        activity.dialogManager.show();
    }
}
