/*
 * Handles an incoming coupon link. When the URI matches the coupon path, it records a user action
 * and sends the URI out as a sticky broadcast. It then either just closes or opens LogoActivity,
 * depending on whether the app is already running.
 */
package com.lordatec.flynavi.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.UriMatcher;
import android.net.Uri;
import android.os.Bundle;

import com.lordatec.flynavi.R;
import com.lordatec.flynavi.common.util.AppVersionUtil;
import com.lordatec.flynavi.common.util.ua.UserAction;

public class ReceiveCouponActivity extends Activity {

	private UriMatcher uriMatcher;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
		uriMatcher.addURI(getString(R.string.receive_coupon_url), "c/*", 1);
		Intent intent = getIntent();
		Uri uri = intent.getData();
		if (uri != null) {
			switch (uriMatcher.match(uri)) {
			// 短信飞享分享打开优惠券
			case 1:
				UserAction
						.getInstance(this)
						.getUserAction()
						.uaCoupon(this, "短信飞享打开优惠券");
				Intent coupon = new Intent("com.lordatec.receiveCoupon");
				coupon.putExtra("couponUri", uri);
				// Because the broadcast is sticky, a receiver registered after this activity has
				// finished still gets the last coupon URI.
				sendStickyBroadcast(coupon);
				break;
			}

		}

		if (AppVersionUtil.isAppRunning(this)) {
			finish();
		} else {
			Intent logo = new Intent(this, LogoActivity.class);
			startActivity(logo);
			finish();
		}
	}
}
