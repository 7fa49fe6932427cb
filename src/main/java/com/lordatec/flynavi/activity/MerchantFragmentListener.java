/*
 * Takes events from the merchant coupon list fragment and keeps MerchantActivityV2's coupon
 * adapter, map overlay, bottom pager and list/map toggle icon in step. Loading data fills the
 * adapter, selects page 0 and shows the guide. Selecting an item sets the overlay level and shows
 * the pager or scrolls it.
 */
package com.lordatec.flynavi.activity;

import android.support.v4.view.ViewPager;

import com.lordatec.flynavi.R;
import com.lordatec.flynavi.activity.fragment.MerchantFragmentCallback;

import java.util.List;

final class MerchantFragmentListener
        implements MerchantFragmentCallback {

    final MerchantActivityV2 activity;

    MerchantFragmentListener(MerchantActivityV2 merchantActivity) {
        activity = merchantActivity;
    }

    @Override
    public final void onDataCleared() {
        activity.couponAdapter.setItems(null);
    }

    @Override
    public final void onItemSelected(int i) {
        activity.couponOverlay.setLevel(i);
        // A new page-change listener is attached on every selection. If the pager is the same
        // object the bottom view already shows, it animates to the item. Otherwise it jumps there
        // without animation and is then shown.
        ViewPager viewPager = activity.couponOverlay.createViewPager(activity, activity.bottomViewHeight);
        MerchantPageChangeListener pageChangeListener = new MerchantPageChangeListener(activity, activity.couponOverlay);
        viewPager.setOnPageChangeListener(pageChangeListener);
        if (viewPager == activity.bottomView.getCurrentView()) {
            viewPager.setCurrentItem(i, true);
        } else {
            viewPager.setCurrentItem(i, false);
            activity.bottomView.show(viewPager);
        }
    }

    @Override
    public final void onDataLoaded(List list) {
        activity.couponAdapter.setItems(list);
        activity.couponListFragment.selectPage(0);
        activity.showGuide();
    }

    @Override
    public final void onListShown() {
        // The icon is always the opposite of the current view: showing the list sets the map
        // drawable, and showing the map sets the list drawable.
        activity.searchResultListButton.setImageResource(R.drawable.global_map);
    }

    @Override
    public final void onMapShown() {
        activity.searchResultListButton.setImageResource(R.drawable.global_list);
    }
}
