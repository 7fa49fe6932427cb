/*
 * Handles the share menu on CouponDetailActivity: it closes the menu, then shares the coupon
 * through the chosen channel and records the action.
 */
package com.lordatec.flynavi.activity;

import com.lordatec.flynavi.R;
import com.lordatec.flynavi.view.widget.menu.MenuItem;
import com.lordatec.flynavi.view.widget.menu.OnMenuItemClickListener;

final class CouponShareMenuListener implements OnMenuItemClickListener
{
    final CouponDetailActivity activity;

    CouponShareMenuListener(CouponDetailActivity couponDetailActivity)
    {
        activity = couponDetailActivity;
    }

    @Override
    public final void onMenuItemClick(MenuItem menuItem)
    {
        activity.shareMenu.dismiss();
        switch (menuItem.getId())
        {
            default:
                return;
            case R.id.shareToWeiBoMenu:
                // The weibo share gets the share content built with 3, while the SMS path below
                // uses 2.
                WeiboShareActivity.start(activity.context, activity.getShareContent(3));
                return;
            case R.id.shareToWeiXinMoments:
                // The two WeChat targets differ only in the code passed to saveCouponCache: 2 here
                // and 1 below.
                activity.saveCouponCache(activity.coupon, 2);
                activity.recordCouponAction("微信飞享");
                return;
            case R.id.shareToWeiXinMenu:
                activity.saveCouponCache(activity.coupon, 1);
                activity.recordCouponAction("微信飞享");
                return;
            // Falls out of the switch to the SMS send below; this is the only id that reaches it.
            case R.id.shareToMMSMenu:
        }
        activity.sendSmsContent(activity.getShareContent(2));
        activity.recordCouponAction("短信飞享");
    }
}
