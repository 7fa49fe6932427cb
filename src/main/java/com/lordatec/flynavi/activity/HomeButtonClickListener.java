package com.lordatec.flynavi.activity;

import android.view.View;

import com.lordatec.flynavi.R;
import com.lordatec.flynavi.model.CouponPOI;
import com.lordatec.flynavi.model.POI;
import com.lordatec.flynavi.provider.AreaTracker;

final class HomeButtonClickListener implements View.OnClickListener {
    final HomeActivity activity;

    HomeButtonClickListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (v.getId()) {
            case R.id.carefreeHomeRelativeLayout: // 畅快回家
                POI carefreeHome = activity.favorites.get("1");

                if (carefreeHome != null) {
                    HomeActivity.navigateToPoi(activity, carefreeHome);
                    HomeActivity.recordAction(activity, "畅快回家");
                } else {
                    HomeActivity.startPoiSelect(activity, 1001);
                    HomeActivity.updateFavorites(activity);
                }
                return;

            case R.id.carefreeWorkRelativeLayout: // 畅快上班
                POI carefreeOffice = activity.favorites.get("2");

                if (carefreeOffice != null) {
                    HomeActivity.navigateToPoi(activity, carefreeOffice);
                    HomeActivity.recordAction(activity, "畅快上班设置");
                } else {
                    HomeActivity.startPoiSelect(activity, 1002);
                    HomeActivity.updateFavorites(activity);
                }
                return;

            case R.id.carefree1RelativeLayout: // 畅快目的地1
                POI carefree1 = activity.favorites.get("5");

                if (carefree1 != null) {
                    HomeActivity.navigateToPoi(activity, carefree1);
                    HomeActivity.recordAction(activity, "畅快目的地1");
                } else {
                    HomeActivity.startPoiSelect(activity, 1003);
                    HomeActivity.updateFavorites(activity);
                }
                return;

            case R.id.carefree2RelativeLayout: // 畅快目的地2
                POI carefree2 = activity.favorites.get("6");

                if (carefree2 != null) {
                    HomeActivity.navigateToPoi(activity, carefree2);
                    HomeActivity.recordAction(activity, "畅快目的地2");
                } else {
                    HomeActivity.startPoiSelect(activity, 1004);
                    HomeActivity.updateFavorites(activity);
                }
                return;

            case R.id.searchImageButton:
                SearchTextActivity.start(activity, 1001);
                return;

            case R.id.flynaviAliasFrameLayout:
                WeiluActivity.start(activity);
                return;

            case R.id.carsoneRelativeLayout:
                String cityCode = AreaTracker.getInstance(activity).getArea().getCityCode();
                int type = activity.recommendInfo.getPositionNum();

                switch (activity.recommendInfo.getRecommendType()) {
                    case 1:
                        if (activity.recommendInfo.getRecommendNum() == 1) {
                            int couponId = activity.recommendInfo.getRecommendId();
                            CouponPOI coupon = new CouponPOI();
                            coupon.setPoiId(couponId + "");

                            CouponPoiDetailActivity.start(activity.context, coupon, Integer.valueOf(cityCode),
                                    SearchPointActivityV2.class);
                        } else {
                            MerchantActivityV2.launch(activity.context, String.valueOf(type), Integer.valueOf(cityCode),
                                    activity.recommendInfo.getName(), activity.recommendInfo.getRecommendNum());
                        }
                        break;

                    case 2:
                        String title = activity.recommendInfo.getName();

                        if (activity.recommendInfo.getRecommendNum() == 1) {
                            String poiId = String.valueOf(activity.recommendInfo.getRecommendId());
                            CouponDetailActivity.launchById(activity.context, poiId, Integer.valueOf(cityCode),
                                    CouponDetailType.Normal);
                        } else {
                            CouponListActivity.launch(activity.context, title, String.valueOf(type),
                                    Integer.valueOf(cityCode), CouponDetailType.Normal);
                        }
                        break;

                    default:
                        break;
                }

                HomeActivity.refreshCarsone(activity);
                HomeActivity.refreshRecommend(activity);
                return;

            case R.id.VolumeImageView: // 地图
                MainMapActivityV2.start(activity);
                return;
        }
    }
}
