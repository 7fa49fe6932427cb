/*
 * Turns a plain map tap into OverlayManager.dismissOverlay, but only while the controller's
 * clickEnabled flag is set; the tapped position plays no part in what happens.
 */
package com.lordatec.flynavi.adapter.map.amap;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.LatLng;
import com.lordatec.flynavi.model.RTGeoPoint;

final class MapClickListener implements AMap.OnMapClickListener {
    final AMapController controller;

    MapClickListener(AMapController aMapController) {
        this.controller = aMapController;
    }

    @Override
    public final void onMapClick(LatLng latLng) {
        if (this.controller.clickEnabled) {
            OverlayManager overlayManager = this.controller.overlayManager;
            new RTGeoPoint(latLng);
            overlayManager.dismissOverlay();
        }
    }
}
