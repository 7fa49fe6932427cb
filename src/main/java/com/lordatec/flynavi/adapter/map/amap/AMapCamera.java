/*
 * Adapts an AMap map to the app's MapEngine interface: camera moves, zoom, traffic, marker
 * overlays and redraw requests all go to the AMap taken from the given MapView. Most moves
 * animate, but moveTo with a bearing jumps at once, and moveTo with a size posts a delayed offset
 * move on the main looper. The package-private aMap field is shared with DelayedCameraMove, which
 * reads it when it runs.
 */
package com.lordatec.flynavi.adapter.map.amap;

import android.os.Handler;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.CameraPosition;
import com.lordatec.flynavi.adapter.map.core.MapEngine;
import com.lordatec.flynavi.adapter.map.core.MapMarker;
import com.lordatec.flynavi.adapter.map.core.MapOverlay;
import com.lordatec.flynavi.common.util.CameraUtils;
import com.lordatec.flynavi.model.RTGeoPoint;

public final class AMapCamera implements MapEngine {
    AMap aMap;
    private MapView mapView;

    public AMapCamera(MapView mapView) {
        this.aMap = mapView.getMap();
        this.mapView = mapView;
    }

    @Override
    public final MapOverlay createOverlay(MapMarker mapMarker) {
        // The overlay is put on the map before it is returned, so callers get an overlay whose
        // marker, and circle when present, already exist.
        MarkerOverlay markerOverlay = new MarkerOverlay(mapMarker, this.aMap);
        markerOverlay.addToMap();
        return markerOverlay;
    }

    @Override
    public final void zoomIn() {
        this.aMap.animateCamera(CameraUpdateFactory.zoomIn());
    }

    @Override
    public final void zoomToSpan(int width, int height, double minLongitude, double maxLongitude, double minLatitude, double maxLatitude) {
        AMap map = this.aMap;
        // distances in metres: longitude span at both latitudes, and the latitude span
        double dis1 = Math.abs((minLongitude - maxLongitude) * (40075.36d * Math.sin(((90.0d - minLatitude) * 3.1415926d) / 180.0d) / 360.0d)) * 1000.0d;
        double dis2 = Math.abs((minLongitude - maxLongitude) * (40075.36d * Math.sin(((90.0d - maxLatitude) * 3.1415926d) / 180.0d) / 360.0d)) * 1000.0d;
        double dis3 = Math.abs((maxLatitude - minLatitude) * 110.94630555555555d) * 1000.0d;
        // The two ifs keep the largest of the three distances in dis2, so the span is fitted along
        // its longest side; the sine of the co-latitude shrinks longitude spans toward the poles.
        if (!(dis2 > dis1)) {
            dis2 = dis1;
        }
        if (!(dis2 > dis3)) {
            dis2 = dis3;
        }
        // Metres per pixel over the smaller screen side; for example 0.01° of latitude, about 1109
        // m, on a 1080×1920 view gives about 1.03 m per pixel.
        double logicalDpi = width < height ? dis2 / width : dis2 / height;
        // Each zoom step halves metres per pixel, so tempZoom counts steps above the level where a
        // pixel is 0.114 m: log2(1.03 / 0.114) ≈ 3.2, and with a max zoom of 19 the target is
        // about 15.8.
        float tempZoom = (float) (Math.log(logicalDpi / 0.114d) / Math.log(2.0d));
        float maxZoom = map.getMaxZoomLevel();
        float minZoom = map.getMinZoomLevel();
        float targetZoom = maxZoom - tempZoom;
        // The two ifs clamp targetZoom into [minZoom, maxZoom] and leave the result in minZoom; a
        // zero span gives log(0) = -infinity, so the target is infinite and the max zoom is used.
        if (!(targetZoom > maxZoom)) {
            maxZoom = targetZoom;
        }
        if (!(maxZoom < minZoom)) {
            minZoom = maxZoom;
        }
        map.animateCamera(CameraUpdateFactory.zoomTo(minZoom));
    }

    @Override
    public final void setCenter(RTGeoPoint rtGeoPoint) {
        CameraUtils.moveCameraByOffset(this.aMap, 0, 0, rtGeoPoint);
    }

    @Override
    public final void moveCamera(RTGeoPoint rtGeoPoint, float zoom, float bearing, float tiltAngle) {
        // Replaces all four camera values at once and animates there.
        CameraUpdate cameraUpdate = CameraUpdateFactory.newCameraPosition(CameraPosition.builder().target(rtGeoPoint.getLatLng()).zoom(zoom).bearing(bearing).tilt(tiltAngle).build());
        this.aMap.animateCamera(cameraUpdate);
    }

    @Override
    public final void moveTo(RTGeoPoint rtGeoPoint, int bearing) {
        // Starts from the current position so zoom and tilt stay; moveCamera jumps without
        // animation.
        CameraUpdate cameraUpdate = CameraUpdateFactory.newCameraPosition(CameraPosition.builder(this.aMap.getCameraPosition()).bearing((float) bearing).target(rtGeoPoint.getLatLng()).build());
        this.aMap.moveCamera(cameraUpdate);
    }

    @Override
    public final void moveTo(RTGeoPoint rtGeoPoint, int width, int height) {
        // width and height are passed on as the screen offsets of the move, which runs 800 ms
        // later on the main thread; a later call does not cancel one already posted.
        new Handler(this.mapView.getContext().getMainLooper()).postDelayed(new DelayedCameraMove(this, width, height, rtGeoPoint), 800L);
    }

    @Override
    public final void setTrafficEnabled(boolean enabled) {
        this.aMap.setTrafficEnabled(enabled);
    }

    @Override
    public final void zoomOut() {
        this.aMap.animateCamera(CameraUpdateFactory.zoomOut());
    }

    @Override
    public final void stop() {
        // Keeps target and zoom while turning the view to north-up with no tilt.
        CameraUpdate cameraUpdate = CameraUpdateFactory.newCameraPosition(CameraPosition.builder(this.aMap.getCameraPosition()).bearing(0.0f).tilt(0.0f).build());
        this.aMap.animateCamera(cameraUpdate);
    }

    @Override
    public final void refresh() {
        this.aMap.runOnDrawFrame();
    }

    public final MapView getMapView() {
        return this.mapView;
    }
}
