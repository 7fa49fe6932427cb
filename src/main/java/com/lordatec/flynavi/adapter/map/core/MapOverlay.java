/*
 * Base for a drawn overlay tied to one marker; subclasses handle position, visibility and removal.
 */
package com.lordatec.flynavi.adapter.map.core;

import com.lordatec.flynavi.model.RTGeoPoint;

/**
 * 地图覆盖物
 * 
 */
public abstract class MapOverlay {

	/**
	 * 地图标注
	 */
	private MapMarker marker;

	/**
	 * 创建标注覆盖物
	 * 
	 * @param marker
	 *            地图标注
	 */
	public MapOverlay(MapMarker marker) {
		this.marker = marker;
	}

	public abstract void setPosition(RTGeoPoint geopoint);

	public abstract void setVisible(boolean visibility);

	/**
	 * 是否是同一个marker
	 */
	public final boolean isSameOverlay(MapOverlay overlay) {
		// Compares by marker position through MapMarker.equals; the argument must not be null, and
		// neither marker may be null.
		return marker.equals(overlay.marker);
	}

	public abstract void show();

	public abstract void hide();

	public abstract void remove();

	public final MapMarker getMarker() {
		return marker;
	}

}
