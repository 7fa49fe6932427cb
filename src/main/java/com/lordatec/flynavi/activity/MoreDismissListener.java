package com.lordatec.flynavi.activity;

import android.content.DialogInterface;

final class MoreDismissListener
        implements DialogInterface.OnClickListener {

    final MoreActivity activity;

    MoreDismissListener(MoreActivity moreactivity) {
        activity = moreactivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
