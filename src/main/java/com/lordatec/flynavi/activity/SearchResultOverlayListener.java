/*
 * Connects overlay events to the results screen's bottom panel and the map centre. An initialized
 * manager gets a swipeable pager of its items, while any other manager shows a single view. In
 * both cases the map is then centred on the position of the manager's bounds.
 */
package com.lordatec.flynavi.activity;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.lordatec.flynavi.adapter.map.core.overlay.OverlayListener;
import com.lordatec.flynavi.adapter.map.core.overlay.PoiOverlayManager;

final class SearchResultOverlayListener implements OverlayListener {

    final SearchResultActivityV2 activity;

    SearchResultOverlayListener(final SearchResultActivityV2 activity) {
        this.activity = activity;
    }

    @Override
    public final void onDismiss() {
        this.activity.bottomAnimationView.hide();
    }

    @Override
    public final void bind(PoiOverlayManager manager) {
        if (manager.isInitialized()) {
            ViewPager viewPager = manager.createViewPager(this.activity, this.activity.poiViewHeight);
            viewPager.setOnPageChangeListener(new OverlayPageChangeListener(this.activity, manager));
            // When the panel is visible and already shows this same pager, it only animates to the
            // manager's level. Otherwise it places the pager in the panel.
            if (this.activity.bottomAnimationView.isShown() && viewPager == this.activity.bottomAnimationView.getCurrentView()) {
                viewPager.setCurrentItem(manager.getLevel(), true);
            } else {
                this.activity.bottomAnimationView.show(viewPager);
            }
        } else {
            View view = manager.getCurrentView();
            this.activity.bottomAnimationView.show(view);
        }
        this.activity.mapCore.getEngine().setCenter(manager.getBounds().getPosition());
    }
}
