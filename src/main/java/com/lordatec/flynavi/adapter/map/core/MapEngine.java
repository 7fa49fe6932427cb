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
	
	void setCenterWithAngles(RTGeoPoint geoPoint, float heading, float tilt, float bearing);
	/**
	 * 设置地图中心点和缩放级别<br>
	 * 
	 * @param geoPoint
	 *            中心点地理位置
	 * @param zoomLevel
	 *            缩放级别
	 */
	void setCenterAndZoom(RTGeoPoint geoPoint, int zoomLevel);

	void setCenterAndSize(RTGeoPoint geoPoint, int width, int height);

	/**
	 * 地图跟随标识 true:启用地图跟随 false:禁用地图跟随
	 */
	void setTrackingEnabled(boolean followMode);
	
	/**
	 * 设置地图摄像头的视角，控制地图显示角度
	 */
	void setCamera(int centerX, int centerY, double heading, double pitch, double zoom, double rotate);

	/**
	 * 地图被暂停，窗口切换到后台，不显示
	 */
	void pause();

	/**
	 * 恢复显示
	 */
	void resume();

	/**
	 * 停止使用地图
	 */
	void stop();

	/**
	 * 结束使用地图
	 */
	void destroy();
}
