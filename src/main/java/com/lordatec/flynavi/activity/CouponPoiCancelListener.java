/*
 * Cancel handler that stops CouponPoiDetailActivity's running detail task when the dialog is
 * cancelled.
 */
package com.lordatec.flynavi.activity;

import android.content.DialogInterface;

final class CouponPoiCancelListener
        implements DialogInterface.OnCancelListener
{
    final CouponPoiDetailActivity activity;

    CouponPoiCancelListener(CouponPoiDetailActivity couponPoiDetailActivity)
    {
        activity = couponPoiDetailActivity;
    }

    @Override
    public final void onCancel(DialogInterface dialog)
    {
        this.activity.cancelDetailTask();
    }
}
