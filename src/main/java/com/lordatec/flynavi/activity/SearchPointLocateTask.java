/*
 * Map-state hook for the point-search screen. When the map starts, it asks the shared location
 * provider for a location. If one is returned, it feeds that location to the activity and to its
 * overlay container.
 */
package com.lordatec.flynavi.activity;

import com.lordatec.flynavi.adapter.map.core.MapEngine;
import com.lordatec.flynavi.adapter.map.core.MapStateDelegate;
import com.lordatec.flynavi.model.RTLocation;
import com.lordatec.flynavi.provider.LocationProvider;

final class SearchPointLocateTask extends MapStateDelegate {

    final SearchPointActivityV2 activity;

    SearchPointLocateTask(final SearchPointActivityV2 activity, final MapEngine engine) {
        super(engine);
        this.activity = activity;
    }

    @Override
    public final void onStart() {
        RTLocation location = LocationProvider.getInstance(this.activity.getApplicationContext()).getLocation(true);
        // A null location leaves both the activity and the overlay untouched. This path passes
        // true, whereas live updates from the location listener pass false.
        if (null != location) {
            this.activity.updateLocation(location, true);
            this.activity.overlayContainer.setLocation(location);
        }
    }

}
