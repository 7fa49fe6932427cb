/*
 * Ticks once a second on the activity's handler. It keeps the re-get button disabled with a
 * seconds countdown, then enables it again with its plain label.
 */
package com.lordatec.flynavi.activity;

import com.lordatec.flynavi.R;

final class ReGetCouponCountdown implements Runnable {
	private int remainingMillis;
	final ReGetCouponActivity activity;
	
	ReGetCouponCountdown(ReGetCouponActivity activity) {
		this.activity = activity;
		remainingMillis = 60 * 1000;
	}

	@Override
	public void run() {
		// Starting from 60000 ms, the label shows 60 down to 0 over 61 runs. At -1000 the button
		// is re-enabled and no further run is posted.
		if (remainingMillis >= 0) {
			activity.reGetButton.setEnabled(false);
			String countdown = activity.getString(R.string.coupon_timer_unit, remainingMillis / 1000);
			String label = activity.getString(R.string.coupon_re_get_label) + countdown;
			activity.reGetButton.setText(label);
			remainingMillis -= 1000;
			activity.handler.postDelayed(this, 1000);
		} else {
			activity.reGetButton.setEnabled(true);
			activity.reGetButton.setText(R.string.coupon_re_get_label);
		}
	}
}
