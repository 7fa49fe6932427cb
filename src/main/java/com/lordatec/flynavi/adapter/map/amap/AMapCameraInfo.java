/*
 * Answers camera queries for the MapCamera interface by reading the given MapView's AMap, calling
 * getCameraPosition afresh on each zoom, bearing, tilt or center query so values match the camera
 * at the time of the call.
 */
package com.lordatec.flynavi.adapter.map.amap;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.lordatec.flynavi.adapter.map.core.MapCamera;
import com.lordatec.flynavi.model.RTGeoPoint;

public final class AMapCameraInfo implements MapCamera {
    private AMap aMap;

    public AMapCameraInfo(MapView mapView) {
        this.aMap = mapView.getMap();
    }

    @Override
    public final float getMaxZoomLevel() {
        return this.aMap.getMaxZoomLevel();
    }

    @Override
    public final float getMinZoomLevel() {
        return this.aMap.getMinZoomLevel();
    }

    @Override
    public final float getZoomLevel() {
        return this.aMap.getCameraPosition().zoom;
    }

    @Override
    public final float getRotateAngle() {
        return this.aMap.getCameraPosition().bearing;
    }

    @Override
    public final float getTiltAngle() {
        return this.aMap.getCameraPosition().tilt;
    }

    @Override
    public final RTGeoPoint getCenter() {
        // A new RTGeoPoint is built on each call, wrapping the camera target.
        return new RTGeoPoint(this.aMap.getCameraPosition().target);
    }
}
