package com.lordatec.flynavi.activity;

import android.content.DialogInterface;

final class OfflineMapDownloadListener implements DialogInterface.OnClickListener {
    final HomeActivity activity;

    OfflineMapDownloadListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        OfflineMapActivity.start(activity);
    }
}
