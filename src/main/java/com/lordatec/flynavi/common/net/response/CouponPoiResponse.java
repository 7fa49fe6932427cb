/*
 * Holds one CouponPOI from a reply, plus the result code and charset it inherits.
 */
package com.lordatec.flynavi.common.net.response;

import com.lordatec.flynavi.model.CouponPOI;

public final class CouponPoiResponse extends BaseResponse2 {

	private CouponPOI poi;

	public final void setPoi(CouponPOI poi) {
		this.poi = poi;
	}

	public final CouponPOI getPoi() {
		return poi;
	}

}
