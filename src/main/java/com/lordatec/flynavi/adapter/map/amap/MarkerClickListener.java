/*
 * Hands each AMap marker click to OverlayManager.handleMarkerClick; its boolean goes back to AMap,
 * where true marks the click as consumed.
 */
package com.lordatec.flynavi.adapter.map.amap;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.Marker;

final class MarkerClickListener implements AMap.OnMarkerClickListener {
    final AMapController controller;

    MarkerClickListener(AMapController aMapController) {
        this.controller = aMapController;
    }

    @Override
    public final boolean onMarkerClick(Marker marker) {
        return this.controller.overlayManager.handleMarkerClick(marker);
    }
}
