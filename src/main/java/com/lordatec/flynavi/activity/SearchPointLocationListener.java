/*
 * Relays each live location update to the point-search activity with the flag false. The map-start
 * task passes true instead and also moves the overlay.
 */
package com.lordatec.flynavi.activity;

import com.lordatec.flynavi.model.RTLocation;
import com.lordatec.flynavi.provider.RTLocationListener;

final class SearchPointLocationListener implements RTLocationListener {

    final SearchPointActivityV2 activity;

    SearchPointLocationListener(final SearchPointActivityV2 activity) {
        this.activity = activity;
    }

    @Override
    public final void onLocationUpdated(final RTLocation location) {
        this.activity.updateLocation(location, false);
    }

}
