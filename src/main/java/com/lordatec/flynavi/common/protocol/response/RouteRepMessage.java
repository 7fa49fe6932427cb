/*
 * Wraps a StartPicInfo route; the inherited getErrorResId throws if called.
 */
package com.lordatec.flynavi.common.protocol.response;

import com.lordatec.flynavi.model.StartPicInfo;

public final class RouteRepMessage extends BaseRepMessage {

	private StartPicInfo route;
	
	public final void setRoute(StartPicInfo route) {
		this.route = route;
	}
}
