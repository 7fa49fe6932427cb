/*
 * Forwards each location update to MainMapActivityV2.updateLocation with false, whereas
 * MainLocateCallback passes true for its one-off start-up location.
 */
package com.lordatec.flynavi.activity;

import com.lordatec.flynavi.model.RTLocation;
import com.lordatec.flynavi.provider.RTLocationListener;

final class MainLocationListener
        implements RTLocationListener {

    final MainMapActivityV2 activity;

    MainLocationListener(MainMapActivityV2 mainMapActivity) {
        activity = mainMapActivity;
    }

    @Override
    public final void onLocationUpdated(RTLocation rtLocation) {
        activity.updateLocation(rtLocation, false);
    }
}
