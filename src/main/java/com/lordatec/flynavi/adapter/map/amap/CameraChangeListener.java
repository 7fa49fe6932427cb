/*
 * Relays AMap camera events to every MapViewControl registered on the controller: bearing and tilt
 * on each change, and zoom only when a change finishes.
 */
package com.lordatec.flynavi.adapter.map.amap;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.CameraPosition;
import com.lordatec.flynavi.adapter.map.core.MapViewControl;

import java.util.List;

final class CameraChangeListener implements AMap.OnCameraChangeListener {
    final AMapController controller;

    CameraChangeListener(AMapController aMapController) {
        this.controller = aMapController;
    }

    @Override
    public final void onCameraChange(CameraPosition cameraPosition) {
        // getListeners is iterated as List<MapViewControl>, so every registered listener has to be
        // a MapViewControl or the cast fails here.
        for (MapViewControl mapViewControl : (List<MapViewControl>) this.controller.getListeners()) {
            mapViewControl.setPan(cameraPosition.bearing, cameraPosition.tilt);
        }
    }

    @Override
    public final void onCameraChangeFinish(CameraPosition cameraPosition) {
        for (MapViewControl mapViewControl : (List<MapViewControl>) this.controller.getListeners()) {
            mapViewControl.setZoom(cameraPosition.zoom);
        }
    }
}
