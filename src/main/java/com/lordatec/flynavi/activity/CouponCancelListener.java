package com.lordatec.flynavi.activity;

import android.content.DialogInterface;

final class CouponCancelListener   implements DialogInterface.OnClickListener {

    final AbsActivity activity;

    CouponCancelListener(AbsActivity absActivity)
    {
        activity = absActivity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which)
    {
        dialog.dismiss();
    }
}
