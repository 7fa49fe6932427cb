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
    public final float getZoom() {
        return this.aMap.getMaxZoomLevel();
    }

    @Override
    public final float getRotation() {
        return this.aMap.getMinZoomLevel();
    }

    @Override
    public final float getTilt() {
        return this.aMap.getCameraPosition().zoom;
    }

    @Override
    public final float getBearing() {
        return this.aMap.getCameraPosition().bearing;
    }

    @Override
    public final float getAltitude() {
        return this.aMap.getCameraPosition().tilt;
    }

    @Override
    public final RTGeoPoint getCenter() {
        return new RTGeoPoint(this.aMap.getCameraPosition().target);
    }
}
