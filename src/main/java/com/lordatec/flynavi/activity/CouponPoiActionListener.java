/*
 * Handles the actions offered for a POI on CouponPoiDetailActivity: favorite, search around, share
 * and route planning each start another screen for the given POI.
 */
package com.lordatec.flynavi.activity;

import com.lordatec.flynavi.R;
import com.lordatec.flynavi.common.util.ToastUtils;
import com.lordatec.flynavi.model.CouponPOI;
import com.lordatec.flynavi.model.POI;
import com.lordatec.flynavi.view.widget.POIActionListener;

final class CouponPoiActionListener implements POIActionListener
{
    final CouponPoiDetailActivity activity;

    CouponPoiActionListener(CouponPoiDetailActivity couponPoiDetailActivity)
    {
        this.activity = couponPoiDetailActivity;
    }

    @Override
    public final void onFavoriteToggle(POI poi, boolean add)
    {
        // Adding is blocked with a toast when the favorites store is full; removal always goes on
        // to POIFavoriteActivity.
        if ((add) && (this.activity.poiProvider.isFull()))
        {
            ToastUtils.showToast(this.activity.getApplicationContext(), R.string.favorite_add_limit);
            return;
        }
        POIFavoriteActivity.start(this.activity, poi);
    }

    @Override
    public final void onSearchAround(POI poi)
    {
        SearchAroundActivity.start(this.activity, poi, 1001);
    }

    @Override
    public final void onShare(POI poi)
    {
        FlyShareActivity.start(this.activity, poi);
    }

    @Override
    public final void onRoutePlan(POI poi)
    {
        // Plans a route from the user's location to this single POI; the action is recorded only
        // for coupon POIs.
        RoutePlanActivity.start(this.activity, this.activity.getMyLocationPoi(), new POI[]{poi});
        if ((poi instanceof CouponPOI))
            this.activity.recordNaviPlanAction();
    }
}
