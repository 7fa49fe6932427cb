/*
 * Keeps the POI list and the map overlay in step with the bottom pager. When the user settles on a
 * page, that same index is selected in the list fragment and set as the overlay's level.
 */
package com.lordatec.flynavi.activity;

import android.support.v4.view.ViewPager;

import com.lordatec.flynavi.adapter.map.core.overlay.PoiOverlayManager;

final class OverlayPageChangeListener implements ViewPager.OnPageChangeListener {

    final SearchResultActivityV2 activity;
    /**
     * Overlay whose level follows the pager, supplied by whoever builds the pager.
     */
    private PoiOverlayManager overlay;

    public OverlayPageChangeListener(
            final SearchResultActivityV2 activity, PoiOverlayManager overlay) {
        this.activity = activity;
        this.overlay = overlay;
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset,
            int positionOffsetPixels) {
    }

    @Override
    public final void onPageSelected(int position) {
        this.activity.poiListFragment.selectItem(position);
        overlay.setLevel(position);
    }
}
