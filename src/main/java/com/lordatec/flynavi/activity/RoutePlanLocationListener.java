/*
 * Forwards each non-null location update to RoutePlanActivity.updateLocation; null updates are
 * dropped.
 */
package com.lordatec.flynavi.activity;

import com.lordatec.flynavi.model.RTLocation;
import com.lordatec.flynavi.provider.RTLocationListener;

final class RoutePlanLocationListener implements RTLocationListener {
	final RoutePlanActivity activity;
	
	RoutePlanLocationListener(RoutePlanActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onLocationUpdated(RTLocation location) {
		if (null != location) {
			RoutePlanActivity.updateLocation(activity, location);
		}
	}
}
