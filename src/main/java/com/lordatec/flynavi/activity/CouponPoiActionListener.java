package com.lordatec.flynavi.activity;

import com.lordatec.flynavi.R;
import com.lordatec.flynavi.common.util.ToastUtils;
import com.lordatec.flynavi.model.CouponPOI;
import com.lordatec.flynavi.model.POI;
import com.lordatec.flynavi.view.widget.POIActionListener;

final class CouponPoiActionListener implements POIActionListener
{
    final CouponPoiDetailActivity activity;

    CouponPoiActionListener(CouponPoiDetailActivity paramCouponPoiDetailActivity)
    {
        this.activity = paramCouponPoiDetailActivity;
    }

    @Override
    public final void onFavoriteToggle(POI paramPOI, boolean paramBoolean)
    {
        if ((paramBoolean) && (this.activity.poiProvider.isFull()))
        {
            ToastUtils.showToast(this.activity.getApplicationContext(), R.string.favorite_add_limit);
            return;
        }
        POIFavoriteActivity.start(this.activity, paramPOI);
    }

    @Override
    public final void onSearchAround(POI paramPOI)
    {
        SearchAroundActivity.start(this.activity, paramPOI, 1001);
    }

    @Override
    public final void onShare(POI paramPOI)
    {
        FlyShareActivity.start(this.activity, paramPOI);
    }

    @Override
    public final void onRoutePlan(POI paramPOI)
    {
        RoutePlanActivity.start(this.activity, this.activity.getMyLocationPoi(), new POI[]{paramPOI});
        if ((paramPOI instanceof CouponPOI))
            this.activity.recordNaviPlanAction();
    }
}
