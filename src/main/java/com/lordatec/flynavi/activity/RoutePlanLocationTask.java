/*
 * When the map state delegate starts, reads the current location from the shared LocationProvider.
 * If a location is available, it updates the route plan screen with it and centres the map there;
 * otherwise nothing happens.
 */
package com.lordatec.flynavi.activity;

import com.lordatec.flynavi.adapter.map.core.MapEngine;
import com.lordatec.flynavi.adapter.map.core.MapStateDelegate;
import com.lordatec.flynavi.model.RTLocation;
import com.lordatec.flynavi.provider.LocationProvider;

final class RoutePlanLocationTask extends MapStateDelegate {
	final RoutePlanActivity activity;
	
	RoutePlanLocationTask(RoutePlanActivity activity, MapEngine mapAdapter) {
		super(mapAdapter);
		this.activity = activity;
	}
	
	@Override
	public final void onStart() {
		RTLocation location = LocationProvider.getInstance(activity.getApplicationContext()).getLocation(true);
		if (null != location) {
			RoutePlanActivity.updateLocation(activity, location);
			activity.mapCore.getEngine().setCenter(location);
		}
	}
	
}
