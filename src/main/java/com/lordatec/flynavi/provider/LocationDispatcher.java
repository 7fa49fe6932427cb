/*
 * Records each RTLocation from the navigation engine as the provider's last location and passes it
 * to every registered RTLocationListener.
 */
package com.lordatec.flynavi.provider;

import com.lordatec.flynavi.adapter.navi.NaviListenerAdapter;
import com.lordatec.flynavi.model.RTLocation;

final class LocationDispatcher extends NaviListenerAdapter {
    final LocationProvider provider;

    LocationDispatcher(LocationProvider locationProvider) {
        provider = locationProvider;
    }

    /**
     * The byte argument is ignored.
     */
    LocationDispatcher(LocationProvider locationProvider, byte b) {
        this(locationProvider);
    }

    @Override
    public final void onLocationUpdated(RTLocation location) {
        provider.lastLocation = location;
        RTLocationListener[] listeners;
        // The list is copied under its lock and listeners run outside it, so a listener can add or
        // remove listeners without breaking the loop or holding the lock.
        synchronized (provider.locationListeners) {
            listeners = new RTLocationListener[provider.locationListeners.size()];
            provider.locationListeners.toArray(listeners);
        }
        for (RTLocationListener listener : listeners) {
            listener.onLocationUpdated(location);
        }
    }
}
