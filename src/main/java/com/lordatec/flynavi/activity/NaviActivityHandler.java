/*
 * Main-thread message handler for NaviActivity that maps message codes to map and view actions
 * while holding the activity only weakly.
 */
package com.lordatec.flynavi.activity;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

final class NaviActivityHandler extends Handler {

    /**
     * A weak reference lets the activity be collected while messages are still queued.
     */
    private WeakReference activityRef;

    public NaviActivityHandler(NaviActivity naviActivity) {
        this.activityRef = null;
        this.activityRef = new WeakReference(naviActivity);
    }

    @Override
    public final void handleMessage(Message message) {
        super.handleMessage(message);
        NaviActivity naviActivity = (NaviActivity) activityRef.get();
        // Messages that arrive after the activity is gone or finishing are dropped.
        if (naviActivity == null || naviActivity.isFinishing())
            return;
        switch (message.what) {
        // Code 3 calls resetUserDragging before asking the processor to update the location.
        case 3:
            NaviActivity.resetUserDragging(naviActivity);
            naviActivity.naviProcessor.updateLocation();
            break;
        case 4:
            naviActivity.toggleDistanceMode();
            break;
        case 5:
            // Code 5 hides the map tools only when mapTools reports that it is not showing.
            if (!naviActivity.mapTools.isShowing())
                NaviActivity.hideMapTools(naviActivity);
            break;
        case 12:
            NaviActivity.hideAdjustRoadTypeView(naviActivity);
            break;
        case 13:
            naviActivity.resetMapToFollow();
            break;
        }
    }
}
