/*
 * Holds a single Coupon taken from a reply, next to the inherited result code.
 */
package com.lordatec.flynavi.common.net.response;

import com.lordatec.flynavi.model.Coupon;

public final class CouponResponse extends BaseResponse2 {

	private Coupon coupon;

	public final void setCoupon(Coupon coupon) {
		this.coupon = coupon;
	}

	public final Coupon getCoupon() {
		return coupon;
	}

}
