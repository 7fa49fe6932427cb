/*
 * Links map overlay events to the point-search screen's bottom panel. Dismissing the overlay hides
 * the panel. Binding a manager shows its current view and centres the map on the position of the
 * manager's bounds.
 */
package com.lordatec.flynavi.activity;

import com.lordatec.flynavi.adapter.map.core.overlay.OverlayListener;
import com.lordatec.flynavi.adapter.map.core.overlay.PoiOverlayManager;

final class SearchPointOverlayListener implements OverlayListener {

    final SearchPointActivityV2 activity;

    SearchPointOverlayListener(final SearchPointActivityV2 activity) {
        this.activity = activity;
    }

    @Override
    public final void onDismiss() {
        this.activity.bottomAnimationView.hide();
    }

    @Override
    public final void bind(PoiOverlayManager manager) {
        this.activity.bottomAnimationView.show(manager.getCurrentView());
        this.activity.mapCore.getEngine().setCenter(manager.getBounds().getPosition());
    }
}
