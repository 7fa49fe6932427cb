/*
 * Shows and hides the bottom panel for map overlay selections. When an overlay binds, its current
 * view is shown in the bottom panel, and the map engine centers on the overlay's bounds position.
 * A friend location view first gets the activity's location-view listener. Dismissal hides the
 * panel.
 */
package com.lordatec.flynavi.activity;

import android.view.View;

import com.lordatec.flynavi.adapter.map.core.overlay.OverlayListener;
import com.lordatec.flynavi.adapter.map.core.overlay.PoiOverlayManager;
import com.lordatec.flynavi.view.widget.FriendLocationView;

final class InteractiveOverlayListener implements OverlayListener {
    final InteractiveTravelActivityV2 activity;

    InteractiveOverlayListener(InteractiveTravelActivityV2 activity) {
        this.activity = activity;
    }
    
    @Override
    public final void onDismiss() {
        activity.bottomAnimationView.hide();
    }

    @Override
    public final void bind(PoiOverlayManager overlayManager) {
        View view = overlayManager.getCurrentView();
        if (view instanceof FriendLocationView) {
            ((FriendLocationView) view).setListener(activity.locationViewListener);
        }
        activity.bottomAnimationView.show(view);
        activity.mapCore.getEngine().setCenter(overlayManager.getBounds().getPosition());
    }
}
