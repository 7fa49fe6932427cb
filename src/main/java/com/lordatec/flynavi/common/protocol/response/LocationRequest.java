/*
 * Message that carries a location, a RouteSettings value stored as detail, and a search keyword,
 * each written by its own setter; only the keyword setter is not final.
 */
package com.lordatec.flynavi.common.protocol.response;

import com.lordatec.flynavi.model.RTLocation;
import com.lordatec.flynavi.model.RouteSettings;

public final class LocationRequest extends BaseRepMessage{

	private RTLocation location;
	private RouteSettings detail;
	private String keyword;
	

	public final void setLocation(RTLocation location) {
		this.location = location;
	}

	public final void setDetail(RouteSettings detail) {
		this.detail = detail;
	}
	
	public void setKeyword(String keyword){
		this.keyword = keyword;
	}

}
