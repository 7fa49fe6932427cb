/*
 * Receives real-time location updates and forwards each one to the travel activity with the flag
 * false. The startup task, by contrast, passes true.
 */
package com.lordatec.flynavi.activity;

import com.lordatec.flynavi.model.RTLocation;
import com.lordatec.flynavi.provider.RTLocationListener;

final class InteractiveLocationCallback implements RTLocationListener {
    final InteractiveTravelActivityV2 activity;

    InteractiveLocationCallback(InteractiveTravelActivityV2 activity) {
        this.activity = activity;
    }
    
    @Override
    public final void onLocationUpdated(RTLocation location) {
        activity.updateLocation(location, false);
    }
}
