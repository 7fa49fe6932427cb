/*
 * Shows the details of a place and, for coupon places, loads and shows their offers. start packs
 * the POI, a type flag (1 for a CouponPOI, else 0), the city code and a class into the intent, and
 * handleIntent reads them back in onCreate or onNewIntent. handleIntent fills the name, address,
 * action bar and phones at once; for coupon places, loadDetail then starts a CouponPoiLoadTask,
 * and showCouponDetail fills the image, picture count, category, intro, coupon list and other-info
 * row once a detail is present. A local broadcast receiver for "com.lordatec.search.succeed" is
 * registered in onCreate and unregistered in onDestroy.
 */
package com.lordatec.flynavi.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lordatec.flynavi.R;
import com.lordatec.flynavi.RTApplication;
import com.lordatec.flynavi.common.util.ViewUtils;
import com.lordatec.flynavi.common.util.ua.UserAction;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.lordatec.flynavi.model.Coupon;
import com.lordatec.flynavi.model.CouponPOI;
import com.lordatec.flynavi.model.CouponPOIDetail;
import com.lordatec.flynavi.model.POI;
import com.lordatec.flynavi.model.RTLocation;
import com.lordatec.flynavi.provider.FavorProvider;
import com.lordatec.flynavi.provider.LocationProvider;
import com.lordatec.flynavi.view.widget.CouponPoiCouponItemView;
import com.lordatec.flynavi.view.widget.POIActionListener;
import com.lordatec.flynavi.view.widget.PoiActionView;

import java.util.List;

/**
 * 优惠信息详情页面
 */
public class CouponPoiDetailActivity extends AbsActivity {
	
	private TextView titleText = null;
	
	private RelativeLayout topLayout = null;
	NetworkImageView poiImage = null;
	TextView imageCountText = null;
	ImageView markImage = null;
	private TextView nameText = null;
	private TextView addressText = null;
	TextView typeText = null;
	private PoiActionView actionView = null;
	TextView introText = null;
	private LinearLayout phoneLayout = null;
	private LinearLayout phone1Layout = null;
	TextView phone1Text = null;
	private LinearLayout phone2Layout = null;
	TextView phone2Text = null;
	LinearLayout otherLayout = null;
	
	LinearLayout refreshLayout = null;
	
	/**
	 * City code from the "poi_city" extra (0 when absent), handed to each coupon item view in
	 * showCouponDetail.
	 */
	int poiCity = 0;
	/**
	 * Set by handleIntent; loadDetail and showCouponDetail cast it to CouponPOI, so they are only
	 * meant for the coupon type.
	 */
	POI poi = null;

	/**
	 * Holds the one detail load in flight; loadDetail and cancelDetailTask cancel it and set it to
	 * null.
	 */
	CouponPoiLoadTask detailTask = null;
	
	FavorProvider poiProvider = null;
	
	/**
	 * 本地广播
	 */
	private LocalBroadcastManager broadcastManager = null;
	/**
	 * Registered in onCreate and unregistered in onDestroy; the two calls must stay paired.
	 */
	private BroadcastReceiver searchReceiver = new SearchSucceedReceiver(this);

	private View.OnClickListener clickListener = new CouponPoiClickListener(this);
	private POIActionListener actionListener = new CouponPoiActionListener(this);
	
	/** 启动页面
	 * @param context
	 * @param poi
	 * @param cityCode
	 * @param clss
	 */
	public static void start(Context context, POI poi, int cityCode, Class clss) {
		Intent intent = new Intent(context, CouponPoiDetailActivity.class);
		if(poi instanceof CouponPOI){
			// The flag tells handleIntent whether to load coupon details (1) or just show the
			// placeholder image (0).
			intent.putExtra("poi_type", 1);
		}else{
			intent.putExtra("poi_type", 0);
		}
		intent.putExtra("poi_data", poi);
		intent.putExtra("poi_city", cityCode);
		intent.putExtra("activityClazz", clss);
		context.startActivity(intent);
	}
	
	@Override
	protected final void releaseResources() {}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		poiProvider = new FavorProvider(this);
		broadcastManager = LocalBroadcastManager.getInstance(this);
		
		// The layout must be set before any findViewById below, or every lookup returns null.
		setContentView(R.layout.activity_coupon_poi_detail);
		
		// 标题
		titleText = (TextView) findViewById(R.id.tvTitle);
		
		topLayout = (RelativeLayout) findViewById(R.id.couponPoiTopRelativeLayout);
		poiImage = (NetworkImageView) findViewById(R.id.couponPoiDetailNetworkImageView);
		imageCountText = (TextView) findViewById(R.id.couponPoiImageCountText);
		markImage = (ImageView) findViewById(R.id.couponPoiMarkImageView);
		
		nameText = (TextView) findViewById(R.id.couponPoiTitleTextView);
		addressText = (TextView) findViewById(R.id.couponPoiAddressTextView);
		typeText = (TextView) findViewById(R.id.couponPoiTypeTextView);
		
		actionView = (PoiActionView) findViewById(R.id.poiActionView);
		
		introText = (TextView) findViewById(R.id.couponPoiIntroTextView);

		phoneLayout = (LinearLayout) findViewById(R.id.couponPoiPhoneLinearLayout);
		phone1Layout = (LinearLayout) findViewById(R.id.couponPoiPhone1LinearLayout);
		phone1Text = (TextView) findViewById(R.id.couponPoiPhone1TextView);
		phone2Layout = (LinearLayout) findViewById(R.id.couponPoiPhone2LinearLayout);
		phone2Text = (TextView) findViewById(R.id.couponPoiPhone2TextView);
		
		otherLayout = (LinearLayout) findViewById(R.id.couponPoiOtherLinearLayout);
		
		refreshLayout = (LinearLayout) findViewById(R.id.couponPoiRefreshLinearLayout);
		
		/* 设置监听 */
		topLayout.setOnClickListener(clickListener);
		poiImage.setOnClickListener(clickListener);
		phone1Layout.setOnClickListener(clickListener);
		phone2Layout.setOnClickListener(clickListener);
		otherLayout.setOnClickListener(clickListener);
		refreshLayout.setOnClickListener(clickListener);

		/* POI操作监听 */
		actionView.setActionListener(actionListener);
		
		// 处理传递过来的数据
		handleIntent(getIntent());
		
		//广播
		IntentFilter filter = new IntentFilter();
		// Registered after handleIntent, so the first fill of the screen happens before any search
		// broadcast can reach the receiver.
		filter.addAction("com.lordatec.search.succeed");
		broadcastManager.registerReceiver(searchReceiver, filter);
	}

	@Override
	protected void onDestroy() {
		// Unregistered before super.onDestroy so the broadcast manager no longer refers to this
		// activity.
		broadcastManager.unregisterReceiver(searchReceiver); // 取消订阅
		super.onDestroy();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		
		// 清空内容
		nameText.setText(null);
		addressText.setText(null);
		
		// Passing a null URL clears the previous place's picture from the NetworkImageView.
		ImageLoader imageLoader = ((RTApplication) getApplication()).getImageLoader();
		poiImage.setImageUrl(null, imageLoader);
		
		// showPoiInfo, showPhones and showCouponDetail only ever make rows VISIBLE, so without
		// this reset the rows of the previous place would stay on screen.
		phone1Layout.setVisibility(View.GONE);
		phoneLayout.setVisibility(View.GONE);
		phone2Layout.setVisibility(View.GONE);
		imageCountText.setVisibility(View.GONE);
		typeText.setVisibility(View.GONE);
		introText.setVisibility(View.GONE);
		markImage.setVisibility(View.GONE);
		otherLayout.setVisibility(View.GONE);
		
		// The coupon container is hidden too; showCouponDetail empties and refills it only when
		// the new place has coupons.
		View view = findViewById(R.id.couponPoiCouponsLinearLayout);
		view.setVisibility(View.GONE);
		
		// 处理intent带的数据
		handleIntent(intent);
	}

	/** 处理传递过来的数据
	 * @param intent
	 */
	private void handleIntent(Intent intent) {
		// 标题
		titleText.setText(getResources().getString(R.string.coupon_poi_detail));
		
		poi = intent.getParcelableExtra("poi_data");
		// Missing city falls back to 0.
		poiCity = intent.getIntExtra("poi_city", 0);
		
		showPoiInfo();

		// 普通POI显示默认图片，优惠POI加载详情
		int type = intent.getIntExtra("poi_type", 0);
		// Type 0 shows the no-picture drawable and loads nothing more; type 1 shows the failure
		// drawable until a photo URL arrives, then starts the detail load. The default resource is
		// what the NetworkImageView falls back to when it has no image from a URL.
		if (type == 0) {
			poiImage.setImageResource(R.drawable.coupon_img_no_pc_poi);
			poiImage.setDefaultImageResId(R.drawable.coupon_img_no_pc_poi);
		} else {
			poiImage.setImageResource(R.drawable.coupon_img_failed);
			poiImage.setDefaultImageResId(R.drawable.coupon_img_failed);
			loadDetail();
		}
	}

	/** 显示电话
	 * @param textView
	 * @param phone
	 */
	private static void setPhoneText(TextView textView, String phone) {
		// Wraps the number in an HTML tel: link, e.g. "010-1234" becomes <a
		// href="tel:010-1234">010-1234</a>, and passes the spans through
		// ViewUtils.replaceUrlSpans.
		textView.setText(ViewUtils.replaceUrlSpans(Html.fromHtml("<a href=\"tel:" + phone + "\">" + phone + "</a>")));
		// Without LinkMovementMethod taps on the link would not reach its span.
		textView.setMovementMethod(LinkMovementMethod.getInstance());
	}

	/** 取消正在进行的详情加载
	 */
	void cancelDetailTask() {
		// Only a task that is still present and not already cancelled is cancelled; cancel(true)
		// may interrupt its thread, and clearing the field lets a new load start.
		if (detailTask != null && !detailTask.isCancelled()) {
			detailTask.cancel(true);
			detailTask = null;
		}
	}

	/** 加载优惠详情
	 */
	final void loadDetail() {
		// Precondition: poi is a CouponPOI; a null poi makes this a no-op.
		CouponPOI couponPoi = (CouponPOI)poi;
		if (couponPoi != null) {
			// The loading dialog is cancellable, and CouponPoiCancelListener is told when the user
			// cancels it.
			showLoading(getResources().getString(R.string.coupon_poi_detail_loading),
					true,
					new CouponPoiCancelListener(this));
			// The refresh row is hidden while a load runs.
			refreshLayout.setVisibility(View.GONE);
			
			// Any earlier load is cancelled first so only one task can deliver its result.
			if (detailTask != null && !detailTask.isCancelled()) {
				detailTask.cancel(true);
				detailTask = null;
			}
			detailTask = new CouponPoiLoadTask(this);
			detailTask.execute(couponPoi);
		}
	}

	/** 以当前位置创建"我的位置"POI
	 */
	POI getMyLocationPoi() {
		// Builds a POI from the provider's current location; the POI constructor takes longitude
		// first, then latitude.
		RTLocation location = LocationProvider.getInstance(this).getLocation(false);
		POI myLocation = new POI(location.getLongitude(), location.getLatitude());
		myLocation.setTitle(getString(R.string.console_my_location));
		// Marks this POI with type 1 and titles it with the "my location" string.
		myLocation.setPoiType(1);
		return myLocation;
	}

	/** 记录导航规划的用户行为
	 */
	void recordNaviPlanAction() {
		// Records a merchant-detail user action tagged "导航规划".
		UserAction.getInstance(this).getUserAction().uaMerchantDetail(this, "导航规划");
	}
	
	/** 显示poi信息
	 */
	final void showPoiInfo() {
		// An empty title or snippet leaves the old text in place, which is why onNewIntent clears
		// both fields before calling handleIntent.
		String title = poi.getTitle();
		if(!TextUtils.isEmpty(title)){
			nameText.setText(title);
		}
		String snippet = poi.getSnippet();
		if(!TextUtils.isEmpty(snippet)){
			addressText.setText(snippet);
		}
		// The action bar gets the same POI, so the actions it offers target this place.
		actionView.setPoi(poi);
		showPhones();
	}

	/** 显示优惠详情
	 */
	void showCouponDetail() {
		// With no detail nothing changes and the placeholder image set in handleIntent stays.
		CouponPOIDetail detail = ((CouponPOI) poi).getDetail();
		if (detail != null) {
			String imageUrl = ((CouponPOI) poi).getPhotoUrl();
			// An empty URL keeps the default drawable.
			if (!TextUtils.isEmpty(imageUrl)) {
				ImageLoader imageLoader = ((RTApplication) getApplication()).getImageLoader();
				poiImage.setImageUrl(imageUrl, imageLoader);
			}
			List images = detail.getPictureInfoList();
			if (images != null && !images.isEmpty()) {
				// The badge shows the number of pictures, e.g. a list of 3 pictures shows "3";
				// with no pictures it stays hidden.
				imageCountText.setText(String.valueOf(images.size()));
				imageCountText.setVisibility(View.VISIBLE);
			}
			String category = ((CouponPOI) poi).getSubTypeName();
			if (!TextUtils.isEmpty(category)) {
				typeText.setText(category);
				typeText.setVisibility(View.VISIBLE);
			}
			String intro = detail.getIntro();
			if (!TextUtils.isEmpty(intro)) {
				introText.setText(intro);
				introText.setVisibility(View.VISIBLE);
			}
			List coupons = detail.getCouponList();
			if (coupons != null && !coupons.isEmpty()) {
				// The mark image appears only when the place has at least one coupon.
				markImage.setVisibility(View.VISIBLE);
				if (coupons != null && !coupons.isEmpty()) {
					LinearLayout couponsLayout = (LinearLayout) findViewById(R.id.couponPoiCouponsLinearLayout);
					// Emptied first so loading the detail again does not add the coupons twice.
					couponsLayout.removeAllViews();
					couponsLayout.setBackgroundResource(R.drawable.global_btn_bg_normal);
					// A divider goes after every index except the last, so 3 coupons give item,
					// divider, item, divider, item.
					int last = coupons.size() - 1;
					for (int index = 0; index <= last; index++) {
						Coupon coupon = (Coupon) coupons.get(index);
						if (coupon != null) {
							CouponPoiCouponItemView itemView = new CouponPoiCouponItemView(this);
							couponsLayout.addView(itemView);
							itemView.setCoupon(coupon, poiCity);
						}
						// 优惠项之间的分隔线
						if (index != last) {
							ImageView divider = new ImageView(this);
							divider.setBackgroundColor(getResources().getColor(R.color.black_transparent));
							// Converts 1 dp to pixels; the int cast drops the fraction, e.g.
							// density 2.0 gives 2 px and 1.5 gives 1 px.
							int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1.0F,
									getResources().getDisplayMetrics());
							couponsLayout.addView(divider, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height));
						}
					}
					couponsLayout.setVisibility(View.VISIBLE);
				}
			}
			if (!TextUtils.isEmpty(detail.getDetail())) {
				// The other-info row only appears when the detail carries extra text.
				otherLayout.setVisibility(View.VISIBLE);
			}
			// Phones are shown again from poi's tel once the detail has arrived.
			showPhones();
		}
	}
	
	/** 显示电话
	 */
	final void showPhones() {
		String tel1 = null;
		String tel2 = null;
		String tel = poi.getTel();
		if (!TextUtils.isEmpty(tel)) {
			final String splitChar = ";";
			// Splits on ";" and uses at most the first two parts. "111;222" gives rows "111" and
			// "222"; ";222" puts "222" in row 1; "111;222;333" drops "333". split also drops
			// trailing empty strings, so "111;" yields one part.
			String[] phoneArray = tel.split(splitChar);
			if (phoneArray != null) {
				int phoneArrayLen = phoneArray.length;
				if (phoneArrayLen > 0) {
					tel1 = phoneArray[0];
					if (phoneArrayLen > 1 && !TextUtils.isEmpty(phoneArray[1])) {
						if (TextUtils.isEmpty(tel1)) {
							tel1 = phoneArray[1];
						} else {
							// A second number is kept only when the first part is not empty;
							// otherwise it takes the first row.
							tel2 = phoneArray[1];
						}
					}
				}
				if (!TextUtils.isEmpty(tel1)) {
					setPhoneText(phone1Text, tel1);
					phone1Layout.setVisibility(View.VISIBLE);
					// The phone section is made visible only here, which is enough because tel2 is
					// only set when tel1 is not empty.
					phoneLayout.setVisibility(View.VISIBLE);
				}
				if (!TextUtils.isEmpty(tel2)) {
					setPhoneText(phone2Text, tel2);
					phone2Layout.setVisibility(View.VISIBLE);
				}
			}
		}
	}
}
