/*
 * Keeps the page indicator in step with the top pager. Each page selection moves the indicator to
 * that position; scroll offsets and scroll state changes are ignored.
 */
package com.lordatec.flynavi.activity;

import android.support.v4.view.ViewPager;

final class HomePageChangeListener implements ViewPager.OnPageChangeListener {
    final HomeActivity activity;

    HomePageChangeListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPageScrollStateChanged(int state) {}

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

    @Override
    public final void onPageSelected(int position) {
        activity.pageIndexView.setPage(position);
    }
}
