/*
 * A queue task that applies only while the GPS location provider is turned off, and then shows the
 * activity's GPS-closed dialog.
 */
package com.lordatec.flynavi.activity;

import android.content.Context;
import android.location.LocationManager;

final class GpsDisabledTask implements ConditionalTask {

    final NaviActivity activity;

    GpsDisabledTask(NaviActivity naviActivity) {
        this.activity = naviActivity;
    }

    @Override
    public final boolean shouldRun() {
        LocationManager locationmanager = (LocationManager) this.activity.getSystemService(Context.LOCATION_SERVICE);
        // Returns true exactly when GPS is disabled, which is what makes the task run.
        return !locationmanager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    @Override
    public final void execute() {
        NaviActivity.showGpsClosedDialog(this.activity);
    }
}
