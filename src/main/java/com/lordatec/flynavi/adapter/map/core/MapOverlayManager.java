package com.lordatec.flynavi.adapter.map.core;

import com.lordatec.flynavi.adapter.map.core.overlay.CircleOverlay;
import com.lordatec.flynavi.adapter.map.core.overlay.IconOverlay;
import com.lordatec.flynavi.adapter.map.core.overlay.PolylineOverlay;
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
	void addPoi(POI poi);

	void addPolyline(PolylineOverlay routeLine);

	void addCircle(CircleOverlay circle);

	void addIcon(IconOverlay icon);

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
	void clearOverlays();

	void removePolyline(PolylineOverlay routeLine);

	void removeCircle(CircleOverlay circle);

	/**
	 * 设置地图中心点
	 * 
	 * @param geoPoint
	 *            中心点坐标
	 */
	void centerOn(RTGeoPoint geoPoint);

}
