package com.lordatec.flynavi.activity;

import android.content.DialogInterface;

final class CouponDetailDialogListener implements DialogInterface.OnClickListener
{
    final CouponDetailActivity activity;

    CouponDetailDialogListener(CouponDetailActivity paramCouponDetailActivity)
    {
        activity = paramCouponDetailActivity;
    }

    @Override
    public final void onClick(DialogInterface paramDialogInterface, int paramInt)
    {
        activity.scheduleRefresh();
    }
}
