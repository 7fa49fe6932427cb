package com.lordatec.flynavi.activity;

import android.content.DialogInterface;

final class CareFreeReplaceCancelListener implements DialogInterface.OnClickListener {
    final CareFreeActivity activity;

    CareFreeReplaceCancelListener(CareFreeActivity careFreeActivity) {
        this.activity = careFreeActivity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
    }
}
