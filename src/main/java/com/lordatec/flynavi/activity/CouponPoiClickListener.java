package com.lordatec.flynavi.activity;

import android.content.Intent;
import android.view.View;

import com.lordatec.flynavi.R;
import com.lordatec.flynavi.common.util.ViewUtils;
import com.lordatec.flynavi.model.CouponPOI;
import com.lordatec.flynavi.model.CouponPOIDetail;

import java.io.Serializable;

final class CouponPoiClickListener
        implements View.OnClickListener
{
    final CouponPoiDetailActivity activity;

    CouponPoiClickListener(CouponPoiDetailActivity paramCouponPoiDetailActivity)
    {
        activity = paramCouponPoiDetailActivity;
    }

    @Override
    public final void onClick(View paramView)
    {
        switch (paramView.getId())
        {
            default:
                return;
            case R.id.couponPoiRefreshLinearLayout:
                activity.loadDetail();
                return;
            case R.id.couponPoiTopRelativeLayout:
                Serializable localSerializable = activity.getIntent().getSerializableExtra("activityClazz");
                if (localSerializable != null)
                {
                    Intent localIntent = new Intent(activity, (Class) localSerializable);
                    if ((activity.poi != null) && (localSerializable == SearchPointActivityV2.class))
                    {
                        localIntent.putExtra("poi", activity.poi);
                        localIntent.putExtra("poi_type", 1005);
                    }
                    localIntent.setFlags(67108864);
                    activity.startActivity(localIntent);
                    return;
                }
                break;
            case R.id.couponPoiDetailNetworkImageView:
                if ((activity.poi != null) && ((activity.poi instanceof CouponPOI)))
                {
                    CouponPOIDetail localCouponPOIDetail = ((CouponPOI) activity.poi).getDetail();
                    if (localCouponPOIDetail != null)
                    {
                        PictureListActivity.start(activity, localCouponPOIDetail.getPictureInfoList(), activity.poi.getTitle());
                        return;
                    }
                }
                break;
            case R.id.couponPoiPhone1LinearLayout:
                ViewUtils.triggerClickSpans(activity.phone1Text);
                return;
            case R.id.couponPoiPhone2LinearLayout:
                ViewUtils.triggerClickSpans(activity.phone2Text);
                return;
            case R.id.couponPoiOtherLinearLayout:
                CouponPoiDetailOtherActivity.start(activity, (CouponPOI) activity.poi);
        }
    }
}
