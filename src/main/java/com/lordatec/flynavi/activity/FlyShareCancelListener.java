package com.lordatec.flynavi.activity;

import android.content.DialogInterface;

final class FlyShareCancelListener
        implements DialogInterface.OnClickListener {

    final AbsActivity activity;

    FlyShareCancelListener(AbsActivity absActivity) {
        activity = absActivity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
