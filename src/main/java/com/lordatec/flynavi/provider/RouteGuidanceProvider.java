/*
 * Holds one route request against the shared NaviEngine and exposes the callback and update
 * listener that RouteEventHandler calls. The handler is registered in the constructor and removed
 * by release, which also drops both listeners. hasResult is cleared on each new request and on
 * release, so arrival is reported only after a fresh route change.
 */
package com.lordatec.flynavi.provider;

import android.content.Context;

import com.lordatec.flynavi.adapter.navi.NaviEngine;
import com.lordatec.flynavi.adapter.navi.NaviListener;
import com.lordatec.flynavi.model.Route;
import com.lordatec.flynavi.model.RouteRequest;

public final class RouteGuidanceProvider {
    private NaviEngine locationAdapter = null;
    private NaviListener adapterListener = null;
    RouteUpdateListener updateListener = null;
    RouteCallback callback = null;
    RouteRequest route = null;
    boolean hasResult = false;
    Route startResult = null;
    Route endResult = null;

    public RouteGuidanceProvider(Context context) {
        locationAdapter = NaviEngine.getInstance(context.getApplicationContext());
        adapterListener = new RouteEventHandler(this);
        locationAdapter.addListener(adapterListener);
    }

    public final void release() {
        updateListener = null;
        callback = null;
        locationAdapter.removeListener(adapterListener);
        hasResult = false;
    }

    public final void requestRoute(RouteRequest routeRequest) {
        // Stored before the engine is asked, so the handler sees the request when the route
        // arrives.
        route = routeRequest;
        hasResult = false;
        locationAdapter.requestRoute(routeRequest);
    }

    public final void setCallback(RouteCallback routeCallback) {
        callback = routeCallback;
    }

    public final void setUpdateListener(RouteUpdateListener routeUpdateListener) {
        updateListener = routeUpdateListener;
    }
}
