package com.lordatec.flynavi.activity;

import android.content.DialogInterface;

final class FlyShareCancelListener
        implements DialogInterface.OnClickListener {

    final AbsActivity activity;

    FlyShareCancelListener(AbsActivity activity1) {
        activity = activity1;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
