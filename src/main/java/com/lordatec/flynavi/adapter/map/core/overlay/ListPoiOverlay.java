/*
 * Keeps one map overlay per adapter item, in adapter order, and lets one of them be the selected
 * marker. attach stores the MapEngine and builds the overlays; adapter changes reach onPause or
 * onResume, which clear and rebuild them. Selecting an index replaces that slot with a fresh
 * overlay, can center the map on it, then hides it and records it as currentMarker.
 */
package com.lordatec.flynavi.adapter.map.core.overlay;

import com.lordatec.flynavi.adapter.map.core.MapEngine;
import com.lordatec.flynavi.adapter.map.core.MapMarker;
import com.lordatec.flynavi.adapter.map.core.MapOverlay;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ListPoiOverlay extends PoiOverlayManager {
	/**
	 * Index i holds the overlay for adapter position i; selectItem and getLevel depend on this.
	 */
	private List markers = new ArrayList();
	private MapEngine markerFactory;
	private MapOverlay currentMarker;

	/**
	 * Only appends, so callers clear the list first; it needs markerFactory from attach.
	 */
	private void rebuildMarkers() {
		BaseRTPoiOverlayAdapter adapter = getAdapter();
		if (adapter != null) {
			int count = adapter.getCount();

			if (count > 0) {
				for (int i = 0; i < count; i++) {
					MapMarker item = adapter.getItem(i);
					MapOverlay overlay = markerFactory.createOverlay(item);

					markers.add(overlay);
				}
			}
		}
	}

	private void clearMarkers() {
		for (Iterator iterator = markers.iterator(); iterator.hasNext();) {
			MapOverlay o = (MapOverlay) iterator.next();
			o.show();
		}

		markers.clear();
	}

	@Override
	public final void setLevel(int level) {
		selectItem(level, true);
	}

	public final void selectItem(int index, boolean alignCenter) {
		if (this.currentMarker != null) {
			this.currentMarker.remove();
			this.currentMarker = null;
		}

		// An index outside the list throws IndexOutOfBoundsException here.
		MapOverlay old = (MapOverlay) markers.get(index);

		// 移除旧的markers
		markers.remove(old);

		old.show();

		// 生成新的marker，添加到overlay列表
		MapMarker marker = getAdapter().getItem(index);
		MapOverlay newMarker = markerFactory.createOverlay(marker);
		if (alignCenter) {
			markerFactory.setCenter(marker.getPosition());
		}
		// Reinserting at the same index keeps the list aligned with adapter positions.
		markers.add(index, newMarker);

		selectItem(newMarker);
	}

	@Override
	public void attach(MapEngine markerFactory) {
		this.markerFactory = markerFactory;
		rebuildMarkers();
	}

	@Override
	public final void selectItem(MapOverlay overlay) {
		if (this.currentMarker != null) {
			this.currentMarker.remove();
			this.currentMarker = null;
		}

		// Only the first overlay that isSameOverlay matches becomes current; if none matches,
		// nothing stays selected.
		for (Iterator<MapOverlay> iterator = markers.iterator(); iterator.hasNext();) {
			MapOverlay item = iterator.next();
			if (item.isSameOverlay(overlay)) {
				item.hide();

				currentMarker = item;
				break;
			}
		}
	}

	public final void setMarkersVisible(boolean visible) {
		for (Iterator iterator = markers.iterator(); iterator.hasNext();) {
			MapOverlay item = (MapOverlay) iterator.next();
			item.setVisible(visible);
		}
	}

	@Override
	public final boolean hasItem(MapOverlay overlay) {
		for (Iterator<MapOverlay> iterator = markers.iterator(); iterator.hasNext();) {
			MapOverlay item = iterator.next();

			if (item.isSameOverlay(overlay)) {
				return true;
			}
		}

		return false;
	}

	@Override
	public void detach() {
		clearMarkers();
	}

	@Override
	public final int getLevel() {
		if (this.currentMarker != null) {
			int count = markers.size();
			// Linear search for the current marker's slot; for example, a selection at slot 2
			// gives 2, and no selection gives -1.
			for (int i = 0; i < count; i++) {
				MapOverlay overlay = (MapOverlay) markers.get(i);
				if (overlay.isSameOverlay(this.currentMarker)) {
					return i;
				}
			}
		}

		return -1;
	}

	@Override
	public final boolean isVisible() {
		return this.currentMarker != null;
	}

	@Override
	public final void show() {
		if (this.currentMarker != null) {
			this.currentMarker.remove();
			this.currentMarker = null;
		}
	}

	@Override
	public final MapMarker getBounds() {
		// With no selection this throws NullPointerException, so check isVisible first.
		return this.currentMarker.getMarker();
	}

	@Override
	public void onResume() {
		if (markers.size() > 0) {
			clearMarkers();
		}

		rebuildMarkers();
	}

	@Override
	public void onPause() {
		// Unlike onResume, this skips the rebuild until attach has supplied the MapEngine.
		if (markerFactory != null) {
			if (markers.size() > 0) {
				clearMarkers();
			}

			rebuildMarkers();
		}
	}

}
