/*
 * Planar geo helpers: the distance in meters between two longitude/latitude points, a
 * compass-style bearing between two points, and the bounding box of a list of points.
 */
package com.lordatec.flynavi.common.util;

import com.lordatec.flynavi.model.RTGeoPoint;

import java.util.List;

public final class GeoUtils {

	/**
	 * 实现两个经纬度点间的距离计算
	 * 
	 * @param lng1 经度1
	 * @param lat1 纬度1
	 * @param lng2 经度2
	 * @param lat2 纬度2
	 * @return 距离 m
	 */
	public static double calcDistanceMeters(final double lng1, final double lat1, final double lng2, final double lat2){
		double s;
		// Kilometers per degree of longitude at the mean latitude: sin(90 - mean) equals
		// cos(mean), so at the equator this is 40075.36/360, about 111.32 km, and it shrinks
		// toward the poles.
		double lenLng = 40075.36 * Math.sin((90.0 - (lat1 + lat2) / 2.0) * 3.1415926 / 180.0) / 360.0;
        double lenLat = 110.94630555555555;
        // Pythagoras on the flat km offsets, then times 1000 for meters; for example, 0.001
        // degrees of longitude at the equator gives about 111 m.
        s = Math.sqrt(Math.pow((lng1 - lng2) * lenLng, 2) + Math.pow((lat2 - lat1) * lenLat, 2)) * 1000;
        return s;
	}
	
	/**
	 * 计算两个经纬度之间的夹角
	 */
	public static int calcBearing(float x1, float y1, float x2, float y2) {
		// North is +y and angles grow clockwise: ux=1, uy=1 gives 45, and ux=1, uy=-1 gives
		// 180-45=135; the rounded result lies in 0..360.
		float ux = x2 - x1;
		float uy = y2 - y1;
		double k;

		if (ux == 0 && uy == 0) { // 未移动
			return 0;
		}

		if (ux > 0 && uy > 0) {
			k = Math.toDegrees(Math.atan(ux / uy)); // 一象限
		} else if (ux > 0 && uy < 0) {
			k = 180 - Math.toDegrees(Math.atan(ux / -uy)); // 二象限
		} else if (ux < 0 && uy < 0) {
			k = 180 + Math.toDegrees(Math.atan(ux / uy)); // 三象限
		} else if (ux < 0 && uy > 0) {
			k = 360 - Math.toDegrees(Math.atan(ux / -uy)); // 四象限
		} else if (ux == 0) {// 正北正南
			k = uy > 0 ? 0 : 180;
		} else if (uy == 0) {// 正东正西
			k = ux > 0 ? 90 : 270;
		} else {// 未移动
			k = 0;
		}
		return (int)Math.round(k);//四舍五入
	}
	
	/**
	 * 得到当前线路geyPoint范围
	 * 
	 * @return 得到当前线路的geypoint范围 0 经度max 1 纬度max 2 经度min 3 纬度min
	 */
	public static double[] getBounds(final List points) {
		// Min and max are seeded from the first element, so the list must be non-empty and hold
		// RTGeoPoint objects, otherwise get or the cast throws.
		double lngMax = ((RTGeoPoint)points.get(0)).getLongitude();
		double latMax = ((RTGeoPoint)points.get(0)).getLatitude();
		double lngMin = ((RTGeoPoint)points.get(0)).getLongitude();
		double latMin = ((RTGeoPoint)points.get(0)).getLatitude();
		int size = points.size();
		for (int i = 0; i < size; i++) {
			lngMax = Math.max(lngMax, ((RTGeoPoint)points.get(i)).getLongitude());
			latMax = Math.max(latMax, ((RTGeoPoint)points.get(i)).getLatitude());
			lngMin = Math.min(lngMin, ((RTGeoPoint)points.get(i)).getLongitude());
			latMin = Math.min(latMin, ((RTGeoPoint)points.get(i)).getLatitude());
		}
		return new double[] { lngMax, latMax, lngMin, latMin};
	}
	
}
