/*
 * Forwards a long press, while longClickEnabled is set on the controller, to
 * OverlayManager.onPointClick as an RTGeoPoint built from the pressed LatLng.
 */
package com.lordatec.flynavi.adapter.map.amap;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.LatLng;
import com.lordatec.flynavi.model.RTGeoPoint;

final class MapLongClickListener implements AMap.OnMapLongClickListener {
    final AMapController controller;

    MapLongClickListener(AMapController aMapController) {
        this.controller = aMapController;
    }

    @Override
    public final void onMapLongClick(LatLng latLng) {
        if (this.controller.longClickEnabled) {
            this.controller.overlayManager.onPointClick(new RTGeoPoint(latLng));
        }
    }
}
