/*
 * Shows a coupon place's extra HTML details in a WebView. start passes the CouponPOI under
 * "coupon_poi", and onCreate reads it back and loads its detail text as UTF-8 HTML with no base
 * URL. onDestroy clears the WebView's history and cache and destroys it.
 */
package com.lordatec.flynavi.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;
import android.widget.TextView;

import com.lordatec.flynavi.R;
import com.lordatec.flynavi.model.CouponPOI;
import com.lordatec.flynavi.model.CouponPOIDetail;

/** 其它信息
 * 
 */
public class CouponPoiDetailOtherActivity extends AbsActivity {
	
	private TextView titleText = null;
	private WebView webView = null;
	
	/** 启动
	 * @param activity
	 * @param coupon
	 */
	public static void start(Activity activity, CouponPOI coupon) {
		Intent intent = new Intent(activity, CouponPoiDetailOtherActivity.class);
		intent.putExtra("coupon_poi", coupon);
		activity.startActivity(intent);
	}
	
	@Override
	protected final void releaseResources() {}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.layout_coupon_poi_detail_other);

		// 标题
		titleText = (TextView) findViewById(R.id.tvTitle);
		titleText.setText(getResources().getString(R.string.coupon_poi_detail_other));
		
		webView = (WebView)findViewById(R.id.couponPoiDetailOtherWebView); 
		webView.setBackgroundColor(getResources().getColor(R.color.blue_light));
		// When the detail or its text is empty, nothing is loaded and only the blue background
		// shows.
		CouponPOI coupon = (CouponPOI) getIntent().getParcelableExtra("coupon_poi");
		CouponPOIDetail detail = coupon.getDetail();
		if (detail != null) {
			String content = detail.getDetail();
			if (!TextUtils.isEmpty(content)) {
				webView.getSettings().setDefaultTextEncodingName("utf-8");
				webView.loadDataWithBaseURL(null, content, "text/html", "utf-8", null);
			}
		}
	}
	
	@Override
	protected void onDestroy() {
		// Cleanup runs before super.onDestroy, and the WebView must not be used after destroy().
		webView.clearHistory();
		webView.clearCache(true);
		webView.destroy();
		
		super.onDestroy();
	}

}
