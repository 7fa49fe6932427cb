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
        if (manager.hasMultiplePois()) {
            ViewPager viewPager = manager.createViewPager(this.activity, this.activity.poiViewHeight);
            viewPager.setOnPageChangeListener(new OverlayPageChangeListener(this.activity, manager));
            if (this.activity.bottomAnimationView.isShown() && viewPager == this.activity.bottomAnimationView.getContentView()) {
                viewPager.setCurrentItem(manager.getFocusIndex(), true);
            } else {
                this.activity.bottomAnimationView.show(viewPager);
            }
        } else {
            View view = manager.getDetailView();
            this.activity.bottomAnimationView.show(view);
        }
        this.activity.mapCore.getMapController().animateTo(manager.getFocusedItem().getPoint());
    }
}
