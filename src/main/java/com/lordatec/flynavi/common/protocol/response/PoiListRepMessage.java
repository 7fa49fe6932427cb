/*
 * Holds a raw list of POIs from a reply; getErrorResId always returns 0.
 */
package com.lordatec.flynavi.common.protocol.response;

import java.util.List;

public final class PoiListRepMessage extends BaseRepMessage {

	private List pois;
	
	@Override
	public final int getErrorResId(int errorCode) {
		return 0;
	}

	public final void setPois(List pois) {
		this.pois = pois;
	}

}
