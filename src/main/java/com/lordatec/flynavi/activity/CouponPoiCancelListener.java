package com.lordatec.flynavi.activity;

import android.content.DialogInterface;

final class CouponPoiCancelListener
        implements DialogInterface.OnCancelListener
{
    final CouponPoiDetailActivity activity;

    CouponPoiCancelListener(CouponPoiDetailActivity paramCouponPoiDetailActivity)
    {
        activity = paramCouponPoiDetailActivity;
    }

    @Override
    public final void onCancel(DialogInterface paramDialogInterface)
    {
        this.activity.cancelDetailTask();
    }
}
