/*
 * Forwards the list's load-more event to CouponListActivity.loadMore.
 */
package com.lordatec.flynavi.activity;

import com.lordatec.flynavi.view.refreshView.OnLoadMoreListener;

final class CouponListRefreshListener implements OnLoadMoreListener
{
    final CouponListActivity activity;

    CouponListRefreshListener(CouponListActivity couponListActivity)
    {
        activity = couponListActivity;
    }

    @Override
    public final void onLoadMore()
    {
        this.activity.loadMore();
    }
}
