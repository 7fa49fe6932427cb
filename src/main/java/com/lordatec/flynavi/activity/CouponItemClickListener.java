package com.lordatec.flynavi.activity;

import android.view.View;

import com.lordatec.flynavi.model.Coupon;

final class CouponItemClickListener implements View.OnClickListener
{
    final CouponListAdapter adapter;
    final Coupon coupon;

    CouponItemClickListener(CouponListAdapter paramCouponListAdapter, Coupon paramCoupon)
    {
        adapter = paramCouponListAdapter;
        coupon = paramCoupon;
    }

    @Override
    public final void onClick(View paramView)
    {
        adapter.activity.openCouponDetail(coupon);
    }
}
