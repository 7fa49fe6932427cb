/*
 * Routes clicks on CouponDetailActivity's views by id: share menu, claim, re-get, merchant list
 * and reload.
 */
package com.lordatec.flynavi.activity;

import android.view.View;

import com.lordatec.flynavi.R;

final class CouponDetailClickListener
        implements View.OnClickListener
{
    final CouponDetailActivity activity;

    CouponDetailClickListener(CouponDetailActivity couponDetailActivity)
    {
        activity = couponDetailActivity;
    }

    CouponDetailClickListener(CouponDetailActivity couponDetailActivity, byte marker)
    {
        this(couponDetailActivity);
    }

    @Override
    public final void onClick(View view)
    {
        switch (view.getId())
        {
            // Unknown ids return without doing anything.
            default:
                return;
            case R.id.shareToFriendsLayout:
                activity.shareMenu.show();
                return;
            case R.id.actionButton:
                activity.claimCoupon();
                return;
            case R.id.reGetCouponTextView:
                ReGetCouponActivity.start(activity.context, activity.coupon);
                return;
            case R.id.businessCountLayout:
                activity.recordCouponAction("查看商家列表");
                // Opens the merchant list for this coupon in the activity's city, titled with the
                // coupon_business string and given the coupon's business count.
                MerchantActivityV2.startWithCouponId(activity, activity.coupon.getCouponId(), activity.cityId, activity.getString(R.string.coupon_business), activity.coupon.getBusinessCount());
                return;
            // The reload id is the only case without a return; it leaves the switch and reaches
            // loadDetail below.
            case R.id.reloadImageButton:
        }
        activity.loadDetail();
    }
}
