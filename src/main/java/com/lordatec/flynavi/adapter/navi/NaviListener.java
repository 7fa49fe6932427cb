/*
 * Callback set for navigation events. Implementations register through NaviEngine.addListener,
 * which ignores duplicates, and NaviEngine.getListeners returns them as an array snapshot.
 */
package com.lordatec.flynavi.adapter.navi;

import android.graphics.Bitmap;

import com.lordatec.flynavi.model.RTLocation;
import com.lordatec.flynavi.model.Route;
import com.lordatec.flynavi.model.RouteSettings;

public interface NaviListener {
    void onLaneImageUpdated(Bitmap image);

    void onLocationUpdated(RTLocation location);

    /**
     * Gets both the previous and the new route.
     */
    void onRouteChanged(Route oldRoute, Route newRoute);

    void onTrafficUpdated(RouteSettings settings);

    void onRoadNameChanged(String roadName);

    void onTmcDataReceived(byte[][] data);

    void onNaviEnded();

    void onGuideTypeChanged(int guideType);

    void onCameraImageUpdated(Bitmap image);

    void onRerouteStarted();

    void onProgressChanged(int progress);

    void onRouteCleared();

    void onArrived();

    void onTrafficPanelUpdated();

    void onRouteReady();

    void onSegmentChanged(int index);
}
