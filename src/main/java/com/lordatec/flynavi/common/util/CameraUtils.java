/*
 * Pans the map so a destination point ends up offset from the screen centre, using the current
 * projection to turn a pixel shift into a latitude and longitude shift.
 */
package com.lordatec.flynavi.common.util;

import android.graphics.Point;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.Projection;
import com.amap.api.maps.model.LatLng;
import com.lordatec.flynavi.model.RTGeoPoint;

public final class CameraUtils {

	public static void moveCameraByOffset(AMap mapView, int dx, int dy, RTGeoPoint dest) {
		LatLng center = mapView.getCameraPosition().target;
		
		
		Projection projection = mapView.getProjection();
		
		Point point = projection.toScreenLocation(center);
		
//######################修正像素点################
		
		point.x -= dx >> 1;
		point.y -= dy >> 1;
		
		// Example: with dx 100 and dy 0 the probe point sits 50 px left of centre, and adding that
		// geographic difference to dest puts the new centre 50 px left of dest, so dest shows 50
		// px right of centre. The right shift halves with rounding down for odd negatives.
		LatLng latLng = projection.fromScreenLocation(point);

		double longitude = dest.getLongitude() + (latLng.longitude - center.longitude);
		double latitude = dest.getLatitude() + (latLng.latitude - center.latitude);
		
		
		
		
		//obtain the latitude and longitude of dest point  
		LatLng fromPoint = new LatLng(latitude, longitude); 
		//change the center point of camera  
		CameraUpdate update = CameraUpdateFactory.changeLatLng(fromPoint); 

		mapView.animateCamera(update); 
		
	}

}
