/*
 * Maps the route plan panel's actions onto RoutePlanActivity. Tab changes select a route. The
 * navigation and guide actions pick the start route when the route type is 4 and the end route
 * otherwise.
 */
package com.lordatec.flynavi.activity;

import com.lordatec.flynavi.common.util.ua.UserAction;
import com.lordatec.flynavi.view.widget.RoutePlanActionListener;

final class RoutePlanMenuListener implements RoutePlanActionListener {
	final RoutePlanActivity activity;
	
	RoutePlanMenuListener(RoutePlanActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onTabChanged(int index) {
		RoutePlanActivity.selectRoute(activity, index);
	}

	@Override
	public void onNaviClick(int routeType) {
		boolean success = NaviActivity.startNavi(
				activity, 
				routeType, 
				activity.startPoi, 
				activity.endPois, 
				4 == routeType ? RoutePlanActivity.startRoute : RoutePlanActivity.endRoute);
		// The click is recorded as a user action and the screen closes only when navigation
		// actually started.
		if (success) {
			UserAction.getInstance(activity).getUserAction().uaRoutePlan(
					activity, "\u70b9\u51fb\u5bfc\u822a",
					(4 == routeType 
						? "\u7529\u5835\u8def\u7ebf" : "\u5e38\u89c4\u8def\u7ebf"));
			activity.finish();
		}
	}

	@Override
	public void onRoadAnalyzeClick(int routeType) {
		// Analysis uses only the last destination, so endPois must hold at least one POI.
		AnalyseRoadActivity.start(activity, activity.startPoi, activity.endPois[activity.endPois.length - 1], routeType);
	}

	@Override
	public void onRoadGuideClick(int routeType) {
		RoutePlanActivity.showRouteGuide(activity, 
				4 == routeType ? RoutePlanActivity.startRoute : RoutePlanActivity.endRoute);
	}

	@Override
	public void onSaveTimeClick() {
		// The panel's save-time action always passes false, while message 1002 of RoutePlanHandler
		// can pass either value.
		activity.getContrastView().getSaveTimeText().setText(RoutePlanActivity.toggleSaveText(activity, false));
	}
}
