/*
 * Forwards the area carried by the traffic city support broadcast to the home activity's
 * onAreaChanged. Unlike HomeEventReceiver, it leaves the sticky broadcast in place.
 */
package com.lordatec.flynavi.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.lordatec.flynavi.model.Area;

final class TrafficCitySupportReceiver extends BroadcastReceiver {
    final HomeActivity activity;

    TrafficCitySupportReceiver(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        if ("com.lordatec.traffic.city.support".equals(intent.getAction())) {
            Area area = intent.getParcelableExtra("intent_area");
            activity.onAreaChanged(area);
        }
    }
}
