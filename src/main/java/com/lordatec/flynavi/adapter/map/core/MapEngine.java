package com.lordatec.flynavi.adapter.map.core;

import com.lordatec.flynavi.model.RTGeoPoint;

/**
 * 地图引擎<br/>
 * 原生地图商的SDK应该实现此类，负责与地图内核的底层几乎所有的交互操作
 * 
 */
public interface MapEngine {

	/**
	 * 根据地图标记创建覆盖物
	 * 
	 * @param overlay
	 *            地图标记
	 */
	MapOverlay createOverlay(MapMarker overlay);

	/**
	 * 设置地图中心点<br>
	 * 
	 * @param geoPoint
	 *            中心点地理位置
	 */
	void setCenter(RTGeoPoint geoPoint);
	
	/**
	 * Unlike moveTo, which takes an int bearing, this takes float bearing and tilt plus a zoom
	 * level. These match the float values read back through MapCamera.
	 */
	void moveCamera(RTGeoPoint geoPoint, float zoomLevel, float bearing, float tilt);
	/**
	 * 设置地图中心点和旋转角度<br>
	 * 
	 * @param geoPoint
	 *            中心点地理位置
	 * @param bearing
	 *            旋转角度
	 */
	void moveTo(RTGeoPoint geoPoint, int bearing);

	/**
	 * 移动地图使该点位于屏幕中心偏移 (offsetX/2, offsetY/2) 处
	 */
	void moveTo(RTGeoPoint geoPoint, int offsetX, int offsetY);

	/**
	 * 实时路况 true:显示 false:不显示
	 */
	void setTrafficEnabled(boolean enabled);
	
	/**
	 * 缩放地图使该经纬度范围显示在 width x height 像素内
	 */
	void zoomToSpan(int width, int height, double minLongitude, double maxLongitude, double minLatitude, double maxLatitude);

	/**
	 * 缩小一级
	 */
	void zoomOut();

	/**
	 * 放大一级
	 */
	void zoomIn();

	/**
	 * 地图转正：旋转和倾斜角度归零
	 */
	void stop();

	/**
	 * 重绘地图
	 */
	void refresh();
}
