/*
 * Stamps each Android fix with the current wall-clock time and feeds it to the navigation engine,
 * passing false for GPS fixes and true for all others. GPS fixes also go to every registered
 * LocationObserver and become the provider's last GPS fix. When the gps or lbs provider is enabled
 * again, the matching updates are restarted only if the provider still wants them.
 */
package com.lordatec.flynavi.provider;

import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;

import com.lordatec.flynavi.adapter.navi.NaviEngine;

final class LocationProviderListener implements LocationListener {
    final LocationProvider provider;

    LocationProviderListener(LocationProvider locationProvider) {
        provider = locationProvider;
    }

    @Override
    public final void onLocationChanged(Location location) {
        // Replaces the fix's own timestamp, so every consumer sees receipt time.
        location.setTime(System.currentTimeMillis());
        if (location.getProvider().equals("gps")) {
            LocationObserver[] observers;
            // Copied under the lock and called outside it, so observers may register or unregister
            // during delivery.
            synchronized (provider.statusListeners) {
                observers = new LocationObserver[provider.statusListeners.size()];
                provider.statusListeners.toArray(observers);
            }
            for (LocationObserver ui : observers) {
                ui.onLocationChanged(location);
            }
            NaviEngine.getInstance(provider.context).updateGpsLocation(location, false);
            provider.lastGpsLocation = location;
        } else {
            NaviEngine.getInstance(provider.context).updateGpsLocation(location, true);
        }
    }

    @Override
    public final void onProviderDisabled(String s) {
    }

    @Override
    public final void onProviderEnabled(String s) {
        if (provider.gpsRequesting && s.equals("gps")) {
            provider.startGps();
        }
        if (provider.lbsRequesting && s.equals("lbs")) {
            provider.startLbs();
        }
    }

    @Override
    public final void onStatusChanged(String s, int i, Bundle bundle) {
    }
}
