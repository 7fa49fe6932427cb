/*
 * Applies a successful route result for OnNaviListenerImpl after the delay it chose, by calling
 * onRequestRouteSuccess with both routes.
 */
package com.lordatec.flynavi.processor;

import com.lordatec.flynavi.model.Route;

class RouteSuccessRunnable implements Runnable {
	final OnNaviListenerImpl listener;
	final Route tmcRouteInfo;
	final Route bestRouteInfo;

	RouteSuccessRunnable(OnNaviListenerImpl listener, Route tmcRouteInfo,
			Route bestRouteInfo) {
		this.listener = listener;
		this.tmcRouteInfo = tmcRouteInfo;
		this.bestRouteInfo = bestRouteInfo;
	}
	@Override
	public void run() {
		listener.processor.onRequestRouteSuccess(tmcRouteInfo, bestRouteInfo);
	}
}
