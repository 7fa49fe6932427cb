/*
 * Forwards each location update from the provider to the results activity with the flag false, the
 * counterpart of the map-start task's true.
 */
package com.lordatec.flynavi.activity;

import com.lordatec.flynavi.model.RTLocation;
import com.lordatec.flynavi.provider.RTLocationListener;

final class SearchResultLocationListener implements RTLocationListener {

    final SearchResultActivityV2 activity;

    SearchResultLocationListener(final SearchResultActivityV2 activity) {
        this.activity = activity;
    }

    @Override
    public final void onLocationUpdated(RTLocation location) {
        this.activity.updateLocation(location, false);
    }

}
