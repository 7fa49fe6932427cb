/*
 * Replaces the start point and destination list of the processor's navigation and asks for a new
 * route, at most once per job object.
 */
package com.lordatec.flynavi.processor;

import com.lordatec.flynavi.model.POI;

public class ModifyNaviJob {
	final NaviProcessor processor;
	private POI start = null;
	private POI[] ends = null;
	private boolean isExecute = false;

	public ModifyNaviJob(NaviProcessor processor, POI start, POI[] ends) {
		this.processor = processor;
		this.start = start;
		this.ends = ends;
	}

	public boolean execute() {
		// A second call returns false and leaves the processor untouched, so running the same job
		// twice triggers only one route request.
		if (!isExecute) {
			isExecute = true;
			processor.arrivedPOIIndex = -1;
			processor.mStartPOI = start;
			processor.mEndPOIs = ends;
			// Resets arrival progress and drops any stored static route, then saves, clears
			// isStartNavi and requests a MODIFY_NAVI route.
			processor.staticRouteInfo = null;
			processor.saveNavi();

			processor.isStartNavi = false;
			processor.requestRouteWithNotify(RequestType.MODIFY_NAVI);
			return true;
		} else {
			return false;
		}
	}
}
