package com.lordatec.flynavi.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class SearchSucceedReceiver extends BroadcastReceiver
{
    final CouponPoiDetailActivity activity;

    SearchSucceedReceiver(CouponPoiDetailActivity paramCouponPoiDetailActivity)
    {
        this.activity = paramCouponPoiDetailActivity;
    }

    @Override
    public final void onReceive(Context paramContext, Intent paramIntent)
    {
        if ("com.lordatec.search.succeed".equals(paramIntent.getAction()))
            this.activity.finish();
    }
}
