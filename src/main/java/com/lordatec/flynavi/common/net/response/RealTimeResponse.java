/*
 * Holds a real-time reply: a location, route settings and a route, with the result code kept in
 * its own field.
 */
package com.lordatec.flynavi.common.net.response;

import com.lordatec.flynavi.model.RTLocation;
import com.lordatec.flynavi.model.Route;
import com.lordatec.flynavi.model.RouteSettings;

public final class RealTimeResponse extends BaseResponse2 {

	private int code;

	private RTLocation location;

	private RouteSettings info;

	private Route poiInfo;

	public final RTLocation getLocation() {
		return location;
	}

	public final void setLocation(RTLocation location) {
		this.location = location;
	}

	public final RouteSettings getInfo() {
		return info;
	}

	public final void setInfo(RouteSettings info) {
		this.info = info;
	}

	public final Route getPoiInfo() {
		return poiInfo;
	}

	public final void setPoiInfo(Route poiInfo) {
		this.poiInfo = poiInfo;
	}

	/**
	 * These overrides send the result code to code instead of the inherited resultCode.
	 * ResponseParser's setResultCode therefore lands here, and an unset code reads 0, not -1.
	 */
	@Override
	public final int getResultCode() {
		return code;
	}

	@Override
	public final void setResultCode(int resultCode) {
		this.code = resultCode;
	}

}
