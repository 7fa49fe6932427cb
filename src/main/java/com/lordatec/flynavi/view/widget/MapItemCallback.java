package com.lordatec.flynavi.view.widget;

import com.lordatec.flynavi.adapter.map.core.MapMarker;

/**
 * Receives the marker the user tapped on the map.
 */
public interface MapItemCallback {
	/**
	 * Invoke when a map item get clicked by user.
	 */
	public void onMapItem(MapMarker item);
}
