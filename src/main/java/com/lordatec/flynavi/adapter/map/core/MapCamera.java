package com.lordatec.flynavi.adapter.map.core;

import com.lordatec.flynavi.model.RTGeoPoint;

/**
 * 摄像机获取属性<br>
 * 地图摄像机属性<br>
 * 
 */
public interface MapCamera {

	/**
	 * 地图当前纬度、经度
	 */
	RTGeoPoint getCenter();

	/**
	 * 最大缩放级别
	 */
	float getMaxZoomLevel();

	/**
	 * 最小缩放级别
	 */
	float getMinZoomLevel();

	/**
	 * 缩放级别
	 */
	float getZoomLevel();

	/**
	 * 地图旋转角度
	 */
	float getRotateAngle();

	/**
	 * 地图倾斜角度
	 */
	float getTiltAngle();
}
