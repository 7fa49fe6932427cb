/*
 * Swaps the bottom panel to follow the POI overlay. Binding shows the overlay's current view and
 * centres the map on the overlay. Dismissing restores the contrast view while navigating, or the
 * retry button otherwise.
 */
package com.lordatec.flynavi.activity;

import android.view.View;

import com.lordatec.flynavi.adapter.map.core.overlay.OverlayListener;
import com.lordatec.flynavi.adapter.map.core.overlay.PoiOverlayManager;

final class RoutePlanOverlayListener implements OverlayListener {
	final RoutePlanActivity activity;
	
	RoutePlanOverlayListener(RoutePlanActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onDismiss() {
		activity.bottomAnimationView.show(
				activity.navigating ?
						activity.getContrastView() : activity.getRetryButton());
	}
	
	@Override
	public final void bind(PoiOverlayManager overlay) {
		View view = overlay.getCurrentView();
		activity.bottomAnimationView.show(view);
		activity.mapCore.getEngine().setCenter(overlay.getBounds().getPosition());
	}
}
