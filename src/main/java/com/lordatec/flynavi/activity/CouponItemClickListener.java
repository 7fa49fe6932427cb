/*
 * Click handler bound to one coupon row; it opens that coupon's detail through the adapter's
 * CouponListActivity.
 */
package com.lordatec.flynavi.activity;

import android.view.View;

import com.lordatec.flynavi.model.Coupon;

final class CouponItemClickListener implements View.OnClickListener
{
    final CouponListAdapter adapter;
    final Coupon coupon;

    CouponItemClickListener(CouponListAdapter couponListAdapter, Coupon itemCoupon)
    {
        adapter = couponListAdapter;
        coupon = itemCoupon;
    }

    @Override
    public final void onClick(View view)
    {
        adapter.activity.openCouponDetail(coupon);
    }
}
