package com.lordatec.flynavi.view.widget;

import android.app.Activity;

import com.lordatec.flynavi.R;
import com.lordatec.flynavi.activity.CouponPoiDetailActivity;
import com.lordatec.flynavi.activity.FlyShareActivity;
import com.lordatec.flynavi.activity.POIFavoriteActivity;
import com.lordatec.flynavi.activity.RoutePlanActivity;
import com.lordatec.flynavi.activity.SearchAroundActivity;
import com.lordatec.flynavi.common.util.ToastUtils;
import com.lordatec.flynavi.model.CouponPOI;
import com.lordatec.flynavi.model.POI;
import com.lordatec.flynavi.provider.AreaTracker;
import com.lordatec.flynavi.provider.FavorProvider;

/**
 * POI浮窗操作的默认处理: 打开收藏、周边搜索、路线规划(从我的位置出发)、飞享和商户详情页面
 */
public class POIActionHandler implements POIActionCallback {
	private final Activity activity;

	public POIActionHandler(Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onFavoriteToggle(POI poi, boolean add) {
		if (add && new FavorProvider(activity).isFull()) {
			ToastUtils.showToast(activity.getApplicationContext(), R.string.favorite_add_limit);
			return;
		}
		POIFavoriteActivity.start(activity, poi);
	}

	@Override
	public void onSearchAround(POI poi) {
		SearchAroundActivity.start(activity, poi, 1001);
	}

	@Override
	public void onRoutePlan(POI poi) {
		RoutePlanActivity.start(activity, POIDetailViewV2.createMyLocationPoi(activity), new POI[] { poi });
	}

	@Override
	public void onShare(POI poi) {
		FlyShareActivity.start(activity, poi);
	}

	@Override
	public void onCouponDetail(POI poi) {
		if (poi instanceof CouponPOI) {
			int cityCode = Integer.valueOf(AreaTracker.getInstance(activity).getArea().getCityCode());
			CouponPoiDetailActivity.start(activity, poi, cityCode, activity.getClass());
		}
	}
}
