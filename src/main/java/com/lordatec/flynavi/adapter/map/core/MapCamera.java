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
	 * 缩放级别
	 */
	float getZoom();

	/**
	 * 地图旋转角度
	 */
	float getRotation();

	/**
	 * 地图倾斜角度
	 */
	float getTilt();

	/**
	 * 相机方向
	 */
	float getBearing();

	/**
	 * 海拔高度
	 */
	float getAltitude();
}
