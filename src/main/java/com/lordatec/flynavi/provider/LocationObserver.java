/*
 * Receives raw Android fixes; LocationProviderListener passes on only GPS ones.
 */
package com.lordatec.flynavi.provider;

import android.location.Location;

public interface LocationObserver {
    void onLocationChanged(Location location);
}
