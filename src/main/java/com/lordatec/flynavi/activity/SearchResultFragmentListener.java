/*
 * Applies callbacks from the search-results fragment to the results activity. It swaps the
 * list/map button icon and keeps the bottom pager and overlay on the chosen item. When results
 * arrive, it fills the adapter, selects the first item through the same path a user selection
 * takes, and shows the city choices.
 */
package com.lordatec.flynavi.activity;

import android.os.Handler;
import android.support.v4.view.ViewPager;

import com.lordatec.flynavi.R;
import com.lordatec.flynavi.activity.fragment.SearchResultFragmentCallback;
import com.lordatec.flynavi.common.util.ToastUtils;
import com.lordatec.flynavi.model.PoiGroup;

import java.util.List;

final class SearchResultFragmentListener implements SearchResultFragmentCallback {

    final SearchResultActivityV2 activity;

    SearchResultFragmentListener(final SearchResultActivityV2 activity) {
        this.activity = activity;
    }

    @Override
    public final void onMapShown() {
        this.activity.listButton.setImageResource(R.drawable.global_map);
    }

    @Override
    public final void onPageSelected(int position) {
        this.activity.poiOverlay.setLevel(position);
        ViewPager viewPager = this.activity.poiOverlay.createViewPager(
                this.activity, this.activity.poiViewHeight);
        // A new page listener is attached each time, so later swipes keep updating the list and
        // overlay.
        viewPager.setOnPageChangeListener(new OverlayPageChangeListener(
                this.activity, this.activity.poiOverlay));
        // If this pager is already the panel's current view, it only animates to the item.
        // Otherwise it jumps without animation and then puts the pager in the panel.
        if (viewPager == this.activity.bottomAnimationView
                .getCurrentView()) {
            viewPager.setCurrentItem(position, true);
        } else {
            viewPager.setCurrentItem(position, false);
            this.activity.bottomAnimationView.show(viewPager);
        }
    }

    @Override
    public final void onResultsLoaded(PoiGroup group) {
        List pois = group.getPois();
        List cityNames = group.getCities();
        // POIs take priority. A city list with no POIs only produces a hint toast.
        if (null != pois && pois.size() > 0) {
            this.activity.setListButtonsVisible(true);
            this.activity.couponPoiAdapter.setItems(pois);
            onPageSelected(0);
            this.activity.poiListFragment.selectItem(0);
            // After a pending search, the city buttons are hidden and the list is shown 300 ms
            // later through a handler on the main looper.
            if (this.activity.pendingSearch) {
                this.activity.setCityButtonsVisible(false);
                new Handler(this.activity.getMainLooper()).postDelayed(
                        new SearchResultDelayedRefresh(this), 300);
            }
            this.activity.showPullGuide();
        } else if (null != cityNames && cityNames.size() > 0) {
            ToastUtils.showToast(this.activity.getApplicationContext(),
                    R.string.search_city_change_tips);
        }

        // Any non-null city list, even an empty one, replaces the stored list.
        if (null != cityNames) {
            this.activity.cityList = cityNames;
            this.activity.showCityList(cityNames);
        }

        // City buttons are shown whenever the stored list is non-empty, so this can undo the hide
        // done earlier in the same call.
        if (null != this.activity.cityList
                && this.activity.cityList.size() > 0) {
            this.activity.setCityButtonsVisible(true);
        }
    }

    @Override
    public final void onListShown() {
        this.activity.listButton.setImageResource(R.drawable.global_list);
    }
}
