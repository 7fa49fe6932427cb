/*
 * Shows a bound POI overlay in MerchantActivityV2's bottom panel, centers the map on it, and hides
 * the panel on dismiss. An initialized overlay is shown as a swipeable pager whose page follows
 * the overlay level. An uninitialized one falls back to its single current view.
 */
package com.lordatec.flynavi.activity;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.lordatec.flynavi.adapter.map.core.overlay.OverlayListener;
import com.lordatec.flynavi.adapter.map.core.overlay.PoiOverlayManager;

final class MerchantOverlayListener
        implements OverlayListener {

    final MerchantActivityV2 activity;

    MerchantOverlayListener(MerchantActivityV2 merchantActivity) {
        activity = merchantActivity;
    }

    @Override
    public final void onDismiss() {
        activity.bottomView.hide();
    }

    @Override
    public final void bind(PoiOverlayManager overlayManager) {
        if (overlayManager.isInitialized()) {
            ViewPager viewPager = overlayManager.createViewPager(activity, activity.bottomViewHeight);

            MerchantPageChangeListener listener = new MerchantPageChangeListener(activity, overlayManager);
            viewPager.setOnPageChangeListener(listener);
            // The pager animates to the overlay's level only when the panel is visible and already
            // shows this same pager object. In every other case the pager is shown afresh.
            if (activity.bottomView.isShown() && viewPager == activity.bottomView.getCurrentView()) {
                viewPager.setCurrentItem(overlayManager.getLevel(), true);
            } else {
                activity.bottomView.show(viewPager);
            }
        } else {
            View poiView = overlayManager.getCurrentView();
            activity.bottomView.show(poiView);
        }
        activity.mapCore.getEngine().setCenter(overlayManager.getBounds().getPosition());
    }
}
