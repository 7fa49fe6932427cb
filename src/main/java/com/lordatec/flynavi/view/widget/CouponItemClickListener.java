/*
 * On a click, opens coupon details for the item view's current coupon and position, then records
 * the click through CouponPoiCouponItemView.
 */
package com.lordatec.flynavi.view.widget;

import android.content.Context;
import android.view.View;

import com.lordatec.flynavi.activity.CouponDetailActivity;
import com.lordatec.flynavi.activity.CouponDetailType;

final class CouponItemClickListener implements View.OnClickListener {
    final CouponPoiCouponItemView view;
    final Context context;

    CouponItemClickListener(CouponPoiCouponItemView view, Context context) {
        this.view = view;
        this.context = context;
    }

    public final void onClick(View view1) {
        // The coupon and position are read at click time; if no coupon is bound, the click does
        // nothing.
        if (view.coupon != null) {
            CouponDetailActivity.launch(context, view.coupon, view.position, CouponDetailType.NoMarchent, view.coupon.getName());
            CouponPoiCouponItemView.recordClick(view);
        }
    }
}
