/*
 * Supplies the id of CouponDetailActivity's current coupon, read at the moment getId is called.
 */
package com.lordatec.flynavi.activity;

final class CouponObjectIdProvider implements CouponIdProvider
{
    final CouponDetailActivity activity;

    CouponObjectIdProvider(CouponDetailActivity couponDetailActivity)
    {
        activity = couponDetailActivity;
    }

    @Override
    public final String getId()
    {
        return activity.coupon.getCouponId();
    }
}
