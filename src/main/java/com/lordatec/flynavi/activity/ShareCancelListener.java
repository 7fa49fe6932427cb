package com.lordatec.flynavi.activity;

import android.content.DialogInterface;

final class ShareCancelListener
        implements DialogInterface.OnClickListener {

    final MainMapActivityV2 activity;

    ShareCancelListener(MainMapActivityV2 activity1) {
        activity = activity1;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
