/*
 * Keeps at most one selected point on the map, either a POI given directly to showPoi or a tapped
 * point resolved through LocatePointTask. Its fields are package-private because that task writes
 * selectedItem and currentMarker and reads listener and infoView. Both entry points first call
 * clearSelection, which cancels an unfinished lookup and drops the current marker. The list-style
 * overrides for levels, paging and lifecycle do nothing.
 */
package com.lordatec.flynavi.adapter.map.core.overlay;

import android.content.Context;
import android.view.View;

import com.lordatec.flynavi.R;
import com.lordatec.flynavi.adapter.map.core.MapEngine;
import com.lordatec.flynavi.adapter.map.core.MapMarker;
import com.lordatec.flynavi.adapter.map.core.MapOverlay;
import android.os.AsyncTask;
import com.lordatec.flynavi.model.POI;
import com.lordatec.flynavi.model.RTGeoPoint;
import com.lordatec.flynavi.provider.PoiLocator;
import com.lordatec.flynavi.view.widget.MapItemCallback;

public final class SinglePoiOverlay extends PoiOverlayManager {
	MapEngine markerFactory;
	MapOverlay currentMarker;
	MapMarker selectedItem;
	MapItemCallback infoView;
	OverlaySelectionListener listener;
	PoiLocator provider;

	private LocatePointTask locateTask;

	public SinglePoiOverlay(Context c) {
		provider = new PoiLocator(c);
	}

	@Override
	public final void setLevel(int level) {
	}

	@Override
	public final void attach(MapEngine markerFactory) {
		this.markerFactory = markerFactory;
	}

	@Override
	public final void selectItem(MapOverlay overlay) {
	}

	@Override
	public final void onPause() {
	}

	@Override
	public final void onResume() {
	}

	public final void setListener(OverlaySelectionListener listener) {
		this.listener = listener;
	}

	/**
	 * Needs attach to have supplied markerFactory, which creates the overlay here.
	 */
	public final void showPoi(POI coupon) {
		clearSelection();

		// 选中该点
		this.selectedItem = new MapMarker(-1);
		selectedItem.setPosition(coupon);
		selectedItem.setAnchorY(R.drawable.map_point);
		selectedItem.setAnchorX(R.drawable.map_point);

		// The info view is refreshed only when a listener is set.
		if (listener != null) {
			if (infoView != null) {
				infoView.onMapItem(selectedItem);
			}
			listener.onSelectionChanged();
		}

		currentMarker = markerFactory.createOverlay(selectedItem);
	}

	public final void locatePoint(RTGeoPoint point) {
		clearSelection();
		locateTask = new LocatePointTask(this, point);
		locateTask.execute(new Object[0]);
	}

	public final void setInfoView(MapItemCallback infoView) {
		this.infoView = infoView;
	}

	@Override
	public final boolean hasItem(MapOverlay overlay) {
		boolean result = false;
		if (currentMarker != null) {
			result = currentMarker.isSameOverlay(overlay);
		}

		return result;
	}

	@Override
	public final View getCurrentView() {
		if (infoView != null) {
			// Only an info view that is itself a View can be returned.
			if (infoView instanceof View) {
				return (View) infoView;
			}
		}

		return null;
	}

	public final void clearSelection() {
		if (locateTask != null) {
			// A finished task is kept rather than nulled; only a running or pending one is
			// cancelled.
			if (locateTask.getStatus() != AsyncTask.Status.FINISHED) {
				locateTask.cancel();
				locateTask = null;
			}
		}
		// selectedItem is kept, so getBounds still returns the last item after clearing.
		if (currentMarker != null) {
			currentMarker.show();
			currentMarker = null;
		}
	}

	@Override
	public final void detach() {
		clearSelection();
	}

	@Override
	public final int getLevel() {
		// Only one item exists, so the level is always 0.
		return 0;
	}

	@Override
	public final boolean isVisible() {
		return currentMarker != null;
	}

	@Override
	public final void show() {
	}

	@Override
	public final MapMarker getBounds() {
		return selectedItem;
	}
}
