package com.lordatec.flynavi.adapter.map.core.overlay;

import com.lordatec.flynavi.adapter.map.core.MapEngine;
import com.lordatec.flynavi.adapter.map.core.MapMarker;
import com.lordatec.flynavi.adapter.map.core.MarkerOverlay;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ListPoiOverlay extends PoiOverlayManager {
	private List markers = new ArrayList();
	private MapEngine markerFactory;
	private MarkerOverlay currentMarker;

	private void rebuildMarkers() {
		BaseRTPoiOverlayAdapter adapter = getAdapter();
		if (adapter != null) {
			int count = adapter.getCount();

			if (count > 0) {
				for (int i = 0; i < count; i++) {
					MapMarker item = adapter.getItem(i);
					MarkerOverlay overlay = markerFactory.createOverlay(item);

					markers.add(overlay);
				}
			}
		}
	}

	private void clearMarkers() {
		for (Iterator iterator = markers.iterator(); iterator.hasNext();) {
			MarkerOverlay o = (MarkerOverlay) iterator.next();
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

		MarkerOverlay old = (MarkerOverlay) markers.get(index);

		// 移除旧的markers
		markers.remove(old);

		old.show();

		// 生成新的marker，添加到overlay列表
		MapMarker marker = getAdapter().getItem(index);
		MarkerOverlay newMarker = markerFactory.createOverlay(marker);
		if (alignCenter) {
			markerFactory.setCenter(marker.getPosition());
		}
		markers.add(index, newMarker);

		addItem(newMarker);
	}

	@Override
	public void attach(MapEngine markerFactory) {
		this.markerFactory = markerFactory;
		rebuildMarkers();
	}

	@Override
	public final void addItem(MarkerOverlay overlay) {
		if (this.currentMarker != null) {
			this.currentMarker.remove();
			this.currentMarker = null;
		}

		for (Iterator<MarkerOverlay> iterator = markers.iterator(); iterator.hasNext();) {
			MarkerOverlay item = (MarkerOverlay) iterator.next();
			if (item.isSameOverlay(overlay)) {
				item.hide();

				currentMarker = item;
				break;
			}
		}
	}

	public final void setMarkersVisible(boolean visible) {
		for (Iterator iterator = markers.iterator(); iterator.hasNext();) {
			MarkerOverlay item = (MarkerOverlay) iterator.next();
			item.setVisible(visible);
		}
	}

	@Override
	public final boolean removeItem(MarkerOverlay overlay) {
		for (Iterator<MarkerOverlay> iterator = markers.iterator(); iterator.hasNext();) {
			MarkerOverlay item = (MarkerOverlay) iterator.next();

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
			for (int i = 0; i < count; i++) {
				MarkerOverlay overlay = (MarkerOverlay) markers.get(i);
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
		if (markerFactory != null) {
			if (markers.size() > 0) {
				clearMarkers();
			}

			rebuildMarkers();
		}
	}

}
