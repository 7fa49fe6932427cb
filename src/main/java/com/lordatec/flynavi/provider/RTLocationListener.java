/*
 * Receives each RTLocation that LocationDispatcher passes on from the navigation engine.
 */
package com.lordatec.flynavi.provider;

import com.lordatec.flynavi.model.RTLocation;

public interface RTLocationListener {
    void onLocationUpdated(RTLocation location);
}
