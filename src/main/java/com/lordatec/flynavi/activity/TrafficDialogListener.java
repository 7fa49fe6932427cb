package com.lordatec.flynavi.activity;

import android.content.DialogInterface;

final class TrafficDialogListener
        implements DialogInterface.OnClickListener {

    final MoreActivity activity;

    TrafficDialogListener(MoreActivity moreActivity) {
        activity = moreActivity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
