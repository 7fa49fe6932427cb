/*
 * Dispatches taps on the home screen's shortcut views by view id. Four shortcut slots look up a
 * saved POI in the activity's favorites under the keys "1", "2", "5" and "6". A saved POI starts
 * route planning and logs the use. An empty slot opens the setup screen and refreshes the
 * favorites. The recommendation banner opens a coupon or merchant screen, chosen by recommend type
 * and count, then logs the click and re-queries the current area. The remaining ids start search,
 * the alias screen or the map.
 */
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
                // A null result means nothing is saved under key "1", so control falls into the
                // setup branch below instead of planning a route.
                POI carefreeHome = (POI) activity.favorites.get("1");

                if (carefreeHome != null) {
                    activity.planRouteTo(carefreeHome);
                    activity.logCarefreeUse("畅快回家");
                } else {
                    // Each slot passes its own request code, 1001 for this one and 1002 to 1004
                    // for the others, so the four setups can be told apart.
                    activity.openCarefree(1001);
                    activity.updateFavorites();
                }
                return;

            case R.id.carefreeWorkRelativeLayout: // 畅快上班
                POI carefreeOffice = (POI) activity.favorites.get("2");

                if (carefreeOffice != null) {
                    activity.planRouteTo(carefreeOffice);
                    activity.logCarefreeUse("畅快上班设置");
                } else {
                    activity.openCarefree(1002);
                    activity.updateFavorites();
                }
                return;

            case R.id.carefree1RelativeLayout: // 畅快目的地1
                POI carefree1 = (POI) activity.favorites.get("5");

                if (carefree1 != null) {
                    activity.planRouteTo(carefree1);
                    activity.logCarefreeUse("畅快目的地1");
                } else {
                    activity.openCarefree(1003);
                    activity.updateFavorites();
                }
                return;

            case R.id.carefree2RelativeLayout: // 畅快目的地2
                POI carefree2 = (POI) activity.favorites.get("6");

                if (carefree2 != null) {
                    activity.planRouteTo(carefree2);
                    activity.logCarefreeUse("畅快目的地2");
                } else {
                    activity.openCarefree(1004);
                    activity.updateFavorites();
                }
                return;

            case R.id.searchImageButton:
                SearchTextActivity.start(activity, 1001);
                return;

            case R.id.flynaviAliasFrameLayout:
                WeiluActivity.start(activity);
                return;

            case R.id.carsoneRelativeLayout:
                // Each branch below parses the city code with Integer.valueOf, so it must be a
                // decimal integer string; otherwise a NumberFormatException is thrown before any
                // screen opens. recommendInfo must be non-null here; the load task hides this
                // banner whenever it clears that field.
                String cityCode = AreaTracker.getInstance(activity).getArea().getCityCode();
                int type = activity.recommendInfo.getPositionNum();

                // Type 1 opens one coupon POI detail by id when there is a single recommendation,
                // otherwise the merchant list for the banner position. Type 2 makes the same
                // single-versus-list choice with coupon detail and coupon list. Any other type
                // opens nothing, but the click is still logged and the area re-queried.
                switch (activity.recommendInfo.getRecommendType()) {
                    case 1:
                        if (activity.recommendInfo.getRecommendNum() == 1) {
                            int couponId = activity.recommendInfo.getRecommendId();
                            CouponPOI coupon = new CouponPOI();
                            // Appending an empty string turns the int id into its decimal text, so
                            // 42 becomes "42".
                            coupon.setPoiId(couponId + "");

                            CouponPoiDetailActivity.start(activity.context, coupon, Integer.valueOf(cityCode),
                                    SearchPointActivityV2.class);
                        } else {
                            MerchantActivityV2.startWithPosition(activity.context, String.valueOf(type), Integer.valueOf(cityCode),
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

                activity.logRecommend2Click();
                activity.queryArea(AreaTracker.getInstance(activity).getArea());
                return;

            case R.id.VolumeImageView: // 地图
                MainMapActivityV2.start(activity);
                return;
        }
    }
}
