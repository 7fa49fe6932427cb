/*
 * When the map state delegate starts, gets the current location from the shared LocationProvider
 * and, if there is one, passes it to MerchantActivityV2.updateLocation and to its overlay
 * container.
 */
package com.lordatec.flynavi.activity;

import com.lordatec.flynavi.adapter.map.core.MapEngine;
import com.lordatec.flynavi.adapter.map.core.MapStateDelegate;
import com.lordatec.flynavi.model.RTLocation;
import com.lordatec.flynavi.provider.LocationProvider;

final class MerchantLocateCallback
        extends MapStateDelegate {

    final MerchantActivityV2 activity;

    MerchantLocateCallback(MerchantActivityV2 merchantActivity, MapEngine mapCore) {
        super(mapCore);
        activity = merchantActivity;
    }

    @Override
    public final void onStart() {
        LocationProvider provider = LocationProvider.getInstance(activity.getApplicationContext());
        RTLocation rtLocation = provider.getLocation(true);
        if (rtLocation != null) {
            // The true flag marks this start-up update, as opposed to the ongoing updates that
            // MerchantLocationListener sends with false.
            activity.updateLocation(rtLocation, true);
            activity.overlayContainer.setLocation(rtLocation);
        }
    }
}
