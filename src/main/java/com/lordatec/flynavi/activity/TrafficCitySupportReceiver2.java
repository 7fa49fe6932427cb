/*
 * Broadcast receiver that tells the navigation processor it is in a new city when the city-support
 * action arrives with extras.
 */
package com.lordatec.flynavi.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

final class TrafficCitySupportReceiver2 extends BroadcastReceiver {

    final NaviActivity activity;

    TrafficCitySupportReceiver2(NaviActivity naviActivity) {
        this.activity = naviActivity;
    }

    /**
     * The byte parameter is unused; this overload only delegates to the one-argument constructor.
     */
    TrafficCitySupportReceiver2(NaviActivity naviActivity, byte ignored) {
        this(naviActivity);
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        if (!"com.lordatec.traffic.city.support".equals(intent.getAction()))
            return;
        Bundle bundle = intent.getExtras();
        // An intent without extras is ignored even when the action matches; the contents of the
        // extras are never read.
        if (bundle != null)
            this.activity.naviProcessor.onInNewCity();
    }
}
