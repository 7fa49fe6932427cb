/*
 * Map state delegate that, when the map stops, returns the view to following the car and restarts
 * the timer that hides the map tools. Resume and pause also restart that timer.
 */
package com.lordatec.flynavi.activity;

import com.lordatec.flynavi.adapter.map.core.MapEngine;
import com.lordatec.flynavi.adapter.map.core.MapStateDelegate;

final class NaviRefreshTask extends MapStateDelegate {

    final NaviActivity activity;

    public NaviRefreshTask(NaviActivity naviActivity, MapEngine mapengine) {
        super(mapengine);
        this.activity = naviActivity;
    }

    @Override
    public final void onStop() {
        // Pending code-3 messages are removed so that a queued location refresh does not run after
        // this stop.
        this.activity.handler.removeMessages(3);
        // With the full overview shown, the car is followed with false and the car-up setting is
        // not saved.
        if (this.activity.fullOverviewShown) {
            NaviActivity.followCar(this.activity, false);
        } else {
            NaviActivity targetActivity;
            boolean carUp;
            // carUp is is3dMode while the user was dragging and its negation otherwise; for
            // example, with is3dMode true and no dragging, followCar receives false.
            if (this.activity.userDragging) {
                carUp = this.activity.is3dMode;
                targetActivity = this.activity;
            } else {
                carUp = !this.activity.is3dMode;
                targetActivity = this.activity;
            }
            NaviActivity.followCar(targetActivity, carUp);
            // The saved value is is3dMode, not the carUp passed above.
            this.activity.naviProcessor.saveCarUp(this.activity.is3dMode);
        }
        NaviActivity.restartMapToolsHideTimer(this.activity);
    }

    @Override
    public final void onResume() {
        super.onResume();
        NaviActivity.restartMapToolsHideTimer(this.activity);
    }

    @Override
    public final void onPause() {
        super.onPause();
        NaviActivity.restartMapToolsHideTimer(this.activity);
    }
}
