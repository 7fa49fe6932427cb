package com.lordatec.flynavi.activity;

import android.content.DialogInterface;

final class CareFreeCancelListener implements DialogInterface.OnClickListener {
    final CareFreeActivity activity;

    CareFreeCancelListener(CareFreeActivity careFreeActivity) {
        this.activity = careFreeActivity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
    }
}
