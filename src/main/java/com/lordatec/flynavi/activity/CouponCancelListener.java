package com.lordatec.flynavi.activity;

import android.content.DialogInterface;

final class CouponCancelListener   implements DialogInterface.OnClickListener {

    final AbsActivity activity;

    CouponCancelListener(AbsActivity paramAbsActivity)
    {
        activity = paramAbsActivity;
    }

    @Override
    public final void onClick(DialogInterface paramDialogInterface, int paramInt)
    {
        paramDialogInterface.dismiss();
    }
}
