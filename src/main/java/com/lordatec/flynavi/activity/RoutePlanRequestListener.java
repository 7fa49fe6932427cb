/*
 * Click handler that asks the route plan processor for routes between the activity's current start
 * POI and its destinations.
 */
package com.lordatec.flynavi.activity;

import android.view.View;

final class RoutePlanRequestListener implements View.OnClickListener {
	final RoutePlanActivity activity;
	
	RoutePlanRequestListener(RoutePlanActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.routePlanProcessor.requestRoute(activity.startPoi, activity.endPois);
	}
}
