/*
 * Navigation listener that stores the latest route settings and location directly into its
 * RouteReporter's fields, where the next timed report picks them up.
 */
package com.lordatec.flynavi.provider;

import com.lordatec.flynavi.adapter.navi.NaviListenerAdapter;
import com.lordatec.flynavi.model.RTLocation;
import com.lordatec.flynavi.model.RouteSettings;

final class RouteTrackListener extends NaviListenerAdapter {

	final RouteReporter holder;

	RouteTrackListener(RouteReporter routeReporter) {
		holder = routeReporter;
	}

	@Override
	public void onTrafficUpdated(RouteSettings route) {
		holder.route = route;
	}

	@Override
	public void onLocationUpdated(RTLocation location) {
		holder.location = location;
	}
}
