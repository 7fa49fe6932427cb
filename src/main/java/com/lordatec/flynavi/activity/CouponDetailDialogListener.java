/*
 * Dialog button handler that asks CouponDetailActivity to schedule a refresh, for any button
 * pressed.
 */
package com.lordatec.flynavi.activity;

import android.content.DialogInterface;

final class CouponDetailDialogListener implements DialogInterface.OnClickListener
{
    final CouponDetailActivity activity;

    CouponDetailDialogListener(CouponDetailActivity couponDetailActivity)
    {
        activity = couponDetailActivity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which)
    {
        activity.scheduleRefresh();
    }
}
