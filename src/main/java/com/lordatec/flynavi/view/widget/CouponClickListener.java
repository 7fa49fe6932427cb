package com.lordatec.flynavi.view.widget;

import android.app.Activity;
import android.view.View;

import com.lordatec.flynavi.activity.CouponDetailActivity;
import com.lordatec.flynavi.activity.CouponDetailType;
import com.lordatec.flynavi.activity.CouponListActivity;
import com.lordatec.flynavi.activity.CouponPoiDetailActivity;
import com.lordatec.flynavi.activity.MerchantActivityV2;
import com.lordatec.flynavi.activity.SearchPointActivityV2;
import com.lordatec.flynavi.model.CouponPOI;
import com.lordatec.flynavi.model.RecommendInfo;
import com.lordatec.flynavi.provider.AreaTracker;

/**
 * 点击推荐位大图: 推荐类型1为商户, 2为优惠; 只有一个时打开详情, 否则打开列表
 */
final class CouponClickListener implements View.OnClickListener {
	final MainTopSecondPageView view;

	CouponClickListener(MainTopSecondPageView view) {
		this.view = view;
	}

	@Override
	public final void onClick(View v) {
		RecommendInfo info = view.recommendInfo;
		if (info == null) {
			return;
		}
		MainTopSecondPageView.logBannerClick(view);
		Activity activity = (Activity) view.context;
		int cityId = Integer.valueOf(AreaTracker.getInstance(activity).getArea().getCityCode());
		String position = String.valueOf(info.getPositionNum());
		boolean single = info.getRecommendNum() == 1;
		if (info.getRecommendType() == 1 && single) {
			CouponPOI poi = new CouponPOI();
			poi.setPoiId(String.valueOf(info.getRecommendId()));
			CouponPoiDetailActivity.start(activity, poi, cityId, SearchPointActivityV2.class);
		} else if (info.getRecommendType() == 1) {
			MerchantActivityV2.startWithPosition(activity, position, cityId, info.getName(), info.getRecommendNum());
		} else if (info.getRecommendType() == 2 && single) {
			CouponDetailActivity.launchById(activity, String.valueOf(info.getRecommendId()), cityId, CouponDetailType.Normal);
		} else if (info.getRecommendType() == 2) {
			CouponListActivity.launch(activity, info.getName(), position, cityId, CouponDetailType.Normal);
		}
	}
}
