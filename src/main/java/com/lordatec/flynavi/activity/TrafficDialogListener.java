package com.lordatec.flynavi.activity;

import android.content.DialogInterface;

final class TrafficDialogListener
        implements DialogInterface.OnClickListener {

    final MoreActivity activity;

    TrafficDialogListener(MoreActivity moreactivity) {
        activity = moreactivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
