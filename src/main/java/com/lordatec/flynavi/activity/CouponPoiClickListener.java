/*
 * Routes clicks on CouponPoiDetailActivity's views by id. The handled ids reload the detail,
 * return to the screen that opened it, open the picture list, dial through the phone text views,
 * or open the extra detail screen.
 */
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

    CouponPoiClickListener(CouponPoiDetailActivity couponPoiDetailActivity)
    {
        activity = couponPoiDetailActivity;
    }

    @Override
    public final void onClick(View view)
    {
        switch (view.getId())
        {
            default:
                return;
            case R.id.couponPoiRefreshLinearLayout:
                activity.loadDetail();
                return;
            case R.id.couponPoiTopRelativeLayout:
                // The opening screen's class arrives in the "activityClazz" extra; without it the
                // click does nothing.
                Serializable activityClass = activity.getIntent().getSerializableExtra("activityClazz");
                if (activityClass != null)
                {
                    Intent intent = new Intent(activity, (Class) activityClass);
                    // Only SearchPointActivityV2 gets the POI back, together with poi_type 1005.
                    if ((activity.poi != null) && (activityClass == SearchPointActivityV2.class))
                    {
                        intent.putExtra("poi", activity.poi);
                        intent.putExtra("poi_type", 1005);
                    }
                    // CLEAR_TOP returns to an existing instance of that screen in the task and
                    // closes the screens above it, rather than stacking a new copy.
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    activity.startActivity(intent);
                    return;
                }
                break;
            case R.id.couponPoiDetailNetworkImageView:
                // The picture list needs a CouponPOI whose detail is loaded; otherwise the click
                // does nothing.
                if ((activity.poi != null) && ((activity.poi instanceof CouponPOI)))
                {
                    CouponPOIDetail detail = ((CouponPOI) activity.poi).getDetail();
                    if (detail != null)
                    {
                        PictureListActivity.start(activity, detail.getPictureInfoList(), activity.poi.getTitle());
                        return;
                    }
                }
                break;
            case R.id.couponPoiPhone1LinearLayout:
                // Clicking the row fires the clickable spans in the phone text, the same as
                // tapping the number itself.
                ViewUtils.triggerClickSpans(activity.phone1Text);
                return;
            case R.id.couponPoiPhone2LinearLayout:
                ViewUtils.triggerClickSpans(activity.phone2Text);
                return;
            case R.id.couponPoiOtherLinearLayout:
                // Requires poi to be a CouponPOI, because the cast throws ClassCastException
                // otherwise.
                CouponPoiDetailOtherActivity.start(activity, (CouponPOI) activity.poi);
        }
    }
}
