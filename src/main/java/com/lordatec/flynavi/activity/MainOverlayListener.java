/*
 * Ties the map overlay to MainMapActivityV2's bottom panel. Binding a POI overlay shows its
 * current view in the bottom view and centers the map on the overlay's bounds, and dismissing the
 * overlay hides the panel.
 */
package com.lordatec.flynavi.activity;

import android.view.View;

import com.lordatec.flynavi.adapter.map.core.overlay.OverlayListener;
import com.lordatec.flynavi.adapter.map.core.overlay.PoiOverlayManager;

final class MainOverlayListener
        implements OverlayListener {

    final MainMapActivityV2 activity;

    MainOverlayListener(MainMapActivityV2 mainMapActivity) {
        activity = mainMapActivity;
    }

    @Override
    public final void onDismiss() {
        activity.bottomView.hide();
    }

    @Override
    public final void bind(PoiOverlayManager overlayManager) {
        View poiView = overlayManager.getCurrentView();
        activity.bottomView.show(poiView);

        activity.mapCore.getEngine().setCenter(overlayManager.getBounds().getPosition());
    }
}
