/*
 * Broadcast receiver that finishes CouponPoiDetailActivity when the "com.lordatec.search.succeed"
 * action arrives; other actions are ignored.
 */
package com.lordatec.flynavi.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class SearchSucceedReceiver extends BroadcastReceiver
{
    final CouponPoiDetailActivity activity;

    SearchSucceedReceiver(CouponPoiDetailActivity couponPoiDetailActivity)
    {
        this.activity = couponPoiDetailActivity;
    }

    @Override
    public final void onReceive(Context context, Intent intent)
    {
        if ("com.lordatec.search.succeed".equals(intent.getAction()))
            this.activity.finish();
    }
}
