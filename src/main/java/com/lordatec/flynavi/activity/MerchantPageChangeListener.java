/*
 * Keeps the coupon list fragment and the POI overlay in step with the bottom pager: each selected
 * page index is selected in the list and set as the overlay level. Scroll callbacks are ignored.
 */
package com.lordatec.flynavi.activity;

import android.support.v4.view.ViewPager;

import com.lordatec.flynavi.adapter.map.core.overlay.PoiOverlayManager;

final class MerchantPageChangeListener
        implements ViewPager.OnPageChangeListener {

    private PoiOverlayManager overlay;
    final MerchantActivityV2 activity;

    public MerchantPageChangeListener(MerchantActivityV2 merchantActivity, PoiOverlayManager poiOverlayManager) {
        activity = merchantActivity;
        overlay = poiOverlayManager;
    }

    @Override
    public final void onPageScrollStateChanged(int i) {
    }

    @Override
    public final void onPageScrolled(int i, float f, int j) {
    }

    @Override
    public final void onPageSelected(int i) {
        activity.couponListFragment.selectPage(i);
        overlay.setLevel(i);
    }

}
