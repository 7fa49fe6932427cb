/*
 * Holds a start POI, an end POI and a keyword, each null until set, with setters only;
 * getErrorResId always returns 0.
 */
package com.lordatec.flynavi.common.protocol.response;

import com.lordatec.flynavi.model.POI;

public final class PoiRepMessage extends BaseRepMessage {

	private POI startPoi = null;
	private POI endPoi = null;

	private String keyword = null;

	@Override
	public final int getErrorResId(int errorCode) {
		return 0;
	}

	public final void setStartPoi(POI startPoi) {
		this.startPoi = startPoi;
	}

	public final void setKeyword(String keyword) {
		this.keyword = keyword;
	}

	public final void setEndPoi(POI endPoi) {
		this.endPoi = endPoi;
	}
}
