/*
 * On click, runs ReGetCouponTask for the activity's current coupon with a loading message. The
 * activity serves as both the owner of the result and the dialog context.
 */
package com.lordatec.flynavi.activity;

import android.view.View;

import com.lordatec.flynavi.R;
import com.lordatec.flynavi.model.Coupon;

final class ReGetCouponClickListener implements View.OnClickListener {
	final ReGetCouponActivity activity;
	
	ReGetCouponClickListener(ReGetCouponActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View v) {
		new ReGetCouponTask(activity, activity, activity.getString(
				R.string.coupon_get_loading)).execute(new Coupon[] { activity.coupon });
	}
}
