package com.lordatec.flynavi.activity;

import android.content.DialogInterface;

final class ShareCancelListener
        implements DialogInterface.OnClickListener {

    final MainMapActivityV2 activity;

    ShareCancelListener(MainMapActivityV2 mainMapActivity) {
        activity = mainMapActivity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
