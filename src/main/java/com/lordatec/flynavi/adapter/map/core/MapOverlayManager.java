/*
 * Manages overlays on the map: POI display, single overlays and POI overlay groups, listeners, an
 * info-window callback, clearing and location selection.
 */
package com.lordatec.flynavi.adapter.map.core;

import com.lordatec.flynavi.adapter.map.core.overlay.MapOverlay;
import com.lordatec.flynavi.adapter.map.core.overlay.OverlayListener;
import com.lordatec.flynavi.adapter.map.core.overlay.PoiOverlayManager;
import com.lordatec.flynavi.model.POI;
import com.lordatec.flynavi.model.RTGeoPoint;
import com.lordatec.flynavi.view.widget.MapItemCallback;

/**
 * 管理地图上的覆盖物<BR>
 * 
 */
public interface MapOverlayManager {

	/**
	 * 向地图添加Poi标注
	 * 
	 * @param poi
	 *            POI
	 */
	void showPoi(POI poi);

	void addOverlay(PoiOverlayManager overlay);

	/**
	 * MapOverlay here is the imported core.overlay type, not the same-package class, because a
	 * single-type import shadows a same-package type.
	 */
	void addOverlay(MapOverlay overlay);

	void setOverlayListener(OverlayListener listener);

	/**
	 * 设置地图信息窗口的回调
	 * 
	 * @param itemCallback
	 *            回调
	 */
	void setInfoWindow(MapItemCallback itemCallback);

	/**
	 * 清除所有覆盖物
	 */
	void clear();

	void removeOverlay(PoiOverlayManager overlay);

	void removeOverlay(MapOverlay overlay);

	/**
	 * 选中并查询该位置
	 * 
	 * @param geoPoint
	 *            位置坐标
	 */
	void setLocation(RTGeoPoint geoPoint);

}
