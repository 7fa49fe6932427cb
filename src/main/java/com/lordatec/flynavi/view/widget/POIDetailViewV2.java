/*
 * A floating POI detail card. onMapItem fills it from a map marker. Type 3 shows the loading view
 * and hides the content. Any other type fills in title, address, distance (computed from the live
 * location when the POI has none), coupon extras and the favorite icon. onClick sends button taps
 * to the POIActionCallback with the current poi, ignores taps until both a poi and a listener
 * exist, and refuses the favorite toggle while loading. The share first-use tip and the favorite
 * icon are re-read at init and each time the card becomes visible.
 */
package com.lordatec.flynavi.view.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lordatec.flynavi.R;
import com.lordatec.flynavi.adapter.map.core.MapMarker;
import com.lordatec.flynavi.common.util.FormatUtils;
import com.lordatec.flynavi.common.util.ToastUtils;
import com.lordatec.flynavi.model.Area;
import com.lordatec.flynavi.model.CouponPOI;
import com.lordatec.flynavi.model.POI;
import com.lordatec.flynavi.model.RTLocation;
import com.lordatec.flynavi.provider.AppSettings;
import com.lordatec.flynavi.provider.AreaTracker;
import com.lordatec.flynavi.provider.FavorProvider;
import com.lordatec.flynavi.provider.LocationProvider;

public class POIDetailViewV2 extends LinearLayout implements View.OnClickListener, MapItemCallback {
	
	private ImageView poiIconView;
	private TextView distanceView;
	private TextView titleView;
	private TextView addressView;
	private TextView typeView;
	private ImageView preferentialView;
	private ImageButton searchAroundButton;
	private ImageButton shareButton;
	private ImageButton favorButton;
	private ImageButton naviButton;
	private ImageView firstUseImageView;
	private View contentView;
	private View loadingView;
	// 当前悬浮窗口显示的POI
	private POI poi;
	// 是否正在加载请求
	private boolean loading = true;
	// 操作监听器
	private POIActionCallback listener;
	// 当前悬浮窗口的POI是否为收藏对象
	private boolean isFavor;
	/**
	 * Holds the first-use tip flags. It is read for the share tip and written by the favor and
	 * share clicks.
	 */
	private AppSettings shareTipStore;
	
	public POIDetailViewV2(Context context) {
		super(context);
		this.initViews(context);
	}
	
	public POIDetailViewV2(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.initViews(context);
	}
	
	// 以当前位置生成“我的位置”POI
	static POI createMyLocationPoi(Context context) {
		// The location is dereferenced with no null check, so a location must be available. The
		// result carries the my-location title and poi type 1.
		RTLocation location = LocationProvider.getInstance(context).getLocation(false);
		POI poi = new POI(location.getLongitude(), location.getLatitude());
		poi.setTitle(context.getString(R.string.console_my_location));
		poi.setPoiType(1);
		return poi;
	}
	
	private void refreshFavorIcon() {
		POI m = this.poi;
		// isFavor drives both the icon shown here and the direction onClick requests (!isFavor). A
		// POI already saved gets the unfavor icon.
		POI find = new FavorProvider(getContext()).findFavor(m);
		this.isFavor = find != null;
		if (this.isFavor) {
			this.favorButton.setImageResource(R.drawable.menu_icon_h_unfavor_selector);
		} else {
			this.favorButton.setImageResource(R.drawable.menu_icon_h_favor_selector);
		}
	}
	
	// 当前区域编码，无区域时为0
	static int getCurrentAreaCode(Context context) {
		Area area = AreaTracker.getInstance(context).getArea();
		// Converts the tracker area's city code to int; an absent area gives 0.
		return area != null ? Integer.valueOf(area.getCityCode()).intValue() : 0;
	}
	
	private void initViews(Context context) {
		// Both constructors route through here, so the settings store exists before the tip
		// visibility below is read from it.
		this.shareTipStore = new AppSettings(context);
		LayoutInflater.from(context).inflate(R.layout.view_poi_detail, this);
		this.poiIconView = (ImageView) findViewById(R.id.poiIconView);
		this.distanceView = (TextView) findViewById(R.id.distanceTextView);
		this.titleView = (TextView) findViewById(R.id.titleTextView);
		this.addressView = (TextView) findViewById(R.id.addressTextView);
		this.typeView = (TextView) findViewById(R.id.typeTextView);
		this.preferentialView = (ImageView) findViewById(R.id.preferentialImageView);
		this.searchAroundButton = (ImageButton) findViewById(R.id.searchAroundButton);
		this.searchAroundButton.setOnClickListener(this);
		this.shareButton = (ImageButton) findViewById(R.id.flyShareButton);
		this.shareButton.setOnClickListener(this);
		this.favorButton = (ImageButton) findViewById(R.id.addOrDeleteFavorButton);
		this.favorButton.setOnClickListener(this);
		this.naviButton = (ImageButton) findViewById(R.id.naviButton);
		this.naviButton.setOnClickListener(this);
		this.contentView = findViewById(R.id.poiContentView);
		// Taps on the content area go to onCouponDetail for any POI, not only CouponPOI.
		this.contentView.setOnClickListener(this);
		this.loadingView = findViewById(R.id.loadingLayout);
		this.firstUseImageView = (ImageView) findViewById(R.id.flyShareFistUseImageView);
		if (this.shareTipStore.isFlyShareTip()) {
			this.firstUseImageView.setVisibility(View.VISIBLE);
		} else {
			this.firstUseImageView.setVisibility(View.GONE);
		}
	}

	@Override
	public final void onMapItem(MapMarker item) {
		POI p = (POI) item.getPosition();
		/*
		 * 设定选中时标记显示的图标
		 */
		if (item.getSelectedIcon() != null) {
			this.poiIconView.setImageBitmap(item.getIcon());
		} else {
			this.poiIconView.setImageResource(item.getAnchorX());
		}
		// 3 为加载中状态
		if (item.getType() == 3) {
			this.loading = true;
			this.loadingView.setVisibility(View.VISIBLE);
			this.contentView.setVisibility(View.INVISIBLE);
			// loading 状态时默认收藏按钮为 favor
			this.favorButton.setImageResource(R.drawable.menu_icon_h_favor_selector);
			this.poi = p;
			// The generic map-point title is written into the marker's own POI object, so anyone
			// else holding that object sees it too.
			if (this.poi.getTitle() == null) {
				this.poi.setTitle(getContext().getString(R.string.console_map_point));
			}
		} else {
			this.loading = false;
			this.poi = p;
			if (this.poi.getTitle() == null) {
				this.poi.setTitle(getContext().getString(R.string.console_map_point));
			}
			this.loadingView.setVisibility(View.INVISIBLE);
			this.contentView.setVisibility(View.VISIBLE);
			// Runs after poi is assigned, because the favorite lookup reads this.poi.
			this.refreshFavorIcon();
			this.titleView.setText(this.poi.getTitle());
			if (!TextUtils.isEmpty(this.poi.getSnippet())) {
				this.addressView.setText(this.poi.getSnippet());
				this.addressView.setVisibility(View.VISIBLE);
			} else {
				this.addressView.setVisibility(View.GONE);
			}
			// 计算POI与当前位置的距离
			if (this.poi.getDistance() <= 0) {
				RTLocation location = LocationProvider.getInstance(getContext()).getLocation(true);
				if (location != null) {
					// The value is truncated to int (for example, 1234.7 becomes 1234). It is
					// stored on the POI, so later calls skip recomputing it.
					this.poi.setDistance((int) this.poi.distanceTo(location));
				}
			}
			// 距离信息显示与隐藏
			if (this.poi.getDistance() > 0) {
				this.distanceView.setVisibility(View.VISIBLE);
				this.distanceView.setText(FormatUtils.formatDistance(this.poi.getDistance()));
			} else {
				// A distance still at zero or below, for example because no location was
				// available, hides the line and clears its text.
				this.distanceView.setVisibility(View.GONE);
				this.distanceView.setText(null);
			}
			// 优惠券POI的附加信息
			if (p instanceof CouponPOI) {
				CouponPOI f = (CouponPOI) p;
				this.typeView.setVisibility(View.VISIBLE);
				this.typeView.setText(f.getSubTypeName());
				if (f.getCouponsNum() > 0) {
					this.preferentialView.setVisibility(View.VISIBLE);
				} else {
					this.preferentialView.setVisibility(View.GONE);
				}
			} else {
				this.typeView.setVisibility(View.GONE);
				this.preferentialView.setVisibility(View.GONE);
			}
		}
	}

	public final void setListener(POIActionCallback listener) {
		this.listener = listener;
	}

	@Override
	public void onClick(View v) {
		// Taps before the first onMapItem call, or without a listener, do nothing.
		if (this.poi == null || this.listener == null) {
			return;
		}
		switch (v.getId()) {
			case R.id.addOrDeleteFavorButton: {
				if (this.loading) {
					ToastUtils.showToast(getContext(), R.string.long_press_loading_notify);
				} else {
					// Marks the favor tip as shown, then requests the opposite of the current
					// favorite state.
					this.shareTipStore.markFavorTipShown();
					this.listener.onFavoriteToggle(this.poi, !this.isFavor);
				}
				break;
			}
			case R.id.searchAroundButton: {
				this.listener.onSearchAround(this.poi);
				break;
			}
			case R.id.naviButton: {
				this.listener.onRoutePlan(this.poi);
				break;
			}
			case R.id.flyShareButton: {
				this.shareTipStore.markFlyShareTipShown();
				this.listener.onShare(this.poi);
				break;
			}
			case R.id.poiContentView: {
				this.listener.onCouponDetail(this.poi);
				break;
			}
			default: {
				break;
			}
		}
	}
	

	@Override
	protected void onVisibilityChanged(View changedView, int visibility) {
		super.onVisibilityChanged(changedView, visibility);
		// Android calls this when this view or any ancestor changes visibility. On becoming
		// visible, the favorite icon and share tip are re-read so changes made while hidden show
		// up.
		if (visibility == View.VISIBLE) {
			this.refreshFavorIcon();
			if (this.shareTipStore.isFlyShareTip()) {
				this.firstUseImageView.setVisibility(View.VISIBLE);
			} else {
				this.firstUseImageView.setVisibility(View.GONE);
			}
		}
	}

}
