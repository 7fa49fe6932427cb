/*
 * Forwards each location update to MerchantActivityV2.updateLocation with false, whereas
 * MerchantLocateCallback passes true for its one-off start-up location.
 */
package com.lordatec.flynavi.activity;

import com.lordatec.flynavi.model.RTLocation;
import com.lordatec.flynavi.provider.RTLocationListener;

final class MerchantLocationListener
        implements RTLocationListener {

    final MerchantActivityV2 activity;

    MerchantLocationListener(MerchantActivityV2 merchantActivity) {
        activity = merchantActivity;
    }

    @Override
    public final void onLocationUpdated(RTLocation rtLocation) {
        activity.updateLocation(rtLocation, false);
    }
}
