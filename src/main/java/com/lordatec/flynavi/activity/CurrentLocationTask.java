/*
 * Runs when the map state delegate starts. It asks the location provider for the current location
 * and passes it to the interactive travel activity with the flag set to true; a null location
 * causes no update.
 */
package com.lordatec.flynavi.activity;

import com.lordatec.flynavi.adapter.map.core.MapEngine;
import com.lordatec.flynavi.adapter.map.core.MapStateDelegate;
import com.lordatec.flynavi.model.RTLocation;
import com.lordatec.flynavi.provider.LocationProvider;

final class CurrentLocationTask extends MapStateDelegate {

    final InteractiveTravelActivityV2 activity;

    CurrentLocationTask(InteractiveTravelActivityV2 activity, MapEngine engine) {
        super(engine);
        this.activity = activity;
    }

    @Override
    public final void onStart() {
        RTLocation location = LocationProvider.getInstance(activity.getApplicationContext()).getLocation(true);
        if (location != null) {
            activity.updateLocation(location, true);
        }
    }
}
