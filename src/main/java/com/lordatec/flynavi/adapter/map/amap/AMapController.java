/*
 * Wires one AMap MapView into the app's MapCore: it builds the camera adapter, the camera reader
 * and an OverlayManager that shares the same camera, and records the map's zoom limits. initialize
 * has to be called before taps, long presses, marker clicks and camera changes reach the app,
 * because that is where the AMap listeners are registered. Those listener classes read the
 * package-private flags and overlayManager declared here.
 */
package com.lordatec.flynavi.adapter.map.amap;

import android.content.Context;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.lordatec.flynavi.adapter.map.core.MapCamera;
import com.lordatec.flynavi.adapter.map.core.MapCore;
import com.lordatec.flynavi.adapter.map.core.MapEngine;
import com.lordatec.flynavi.adapter.map.core.MapOverlayManager;

public final class AMapController extends MapCore {
    private AMap aMap;
    private AMapCamera camera;
    private MapCamera cameraInfo;
    OverlayManager overlayManager;
    /**
     * Read by MapClickListener and MapLongClickListener before handling a gesture; both flags
     * start enabled.
     */
    boolean clickEnabled = true;
    boolean longClickEnabled = true;

    public AMapController(MapView mapView, Context context) {
        this.aMap = mapView.getMap();
        this.camera = new AMapCamera(mapView);
        this.cameraInfo = new AMapCameraInfo(mapView);
        this.overlayManager = new OverlayManager(context, this.camera);
        // The limits are cast to int, so fractional zoom bounds are truncated.
        MAX_ZOOM = (int) this.cameraInfo.getMaxZoomLevel();
        MIN_ZOOM = (int) this.cameraInfo.getMinZoomLevel();
    }

    @Override
    public final void initialize() {
        // Built-in zoom, location and compass controls are hidden; only the scale bar stays.
        UiSettings settings = this.aMap.getUiSettings();
        settings.setZoomControlsEnabled(false);
        settings.setMyLocationButtonEnabled(false);
        settings.setCompassEnabled(false);
        settings.setScaleControlsEnabled(true);
        this.aMap.setOnCameraChangeListener(new CameraChangeListener(this));
        this.aMap.setOnMapClickListener(new MapClickListener(this));
        this.aMap.setOnMapLongClickListener(new MapLongClickListener(this));
        this.aMap.setOnMarkerClickListener(new MarkerClickListener(this));
    }

    @Override
    public final void pause() {
        this.clickEnabled = false;
    }

    @Override
    public final void resume() {
        this.longClickEnabled = false;
    }

    @Override
    public final MapEngine getEngine() {
        return this.camera;
    }

    @Override
    public final MapCamera getCamera() {
        return this.cameraInfo;
    }

    @Override
    public final MapOverlayManager getOverlayManager() {
        return this.overlayManager;
    }
}
