/*
 * Forwards navigation-engine route events to its RouteGuidanceProvider, reading and writing that
 * provider's package-private fields. A route change marks a result and, when a request and
 * callback are set, stores both routes and reports success. Arrival turns the stored routes into
 * traffic summaries keyed by mode for the update listener. A segment change is reported through
 * onFailed.
 */
package com.lordatec.flynavi.provider;

import com.lordatec.flynavi.adapter.navi.NaviListenerAdapter;
import com.lordatec.flynavi.common.util.TrafficInfoParser;
import com.lordatec.flynavi.model.RTLocation;
import com.lordatec.flynavi.model.Route;
import com.lordatec.flynavi.model.RouteSummary;

import java.util.HashMap;
import java.util.Map;

final class RouteEventHandler extends NaviListenerAdapter {
    final RouteGuidanceProvider owner;

    RouteEventHandler(RouteGuidanceProvider routeGuidanceProvider) {
        owner = routeGuidanceProvider;
    }

    @Override
    public void onSegmentChanged(int segment) {
        super.onSegmentChanged(segment);
        if (owner.callback != null) {
            int rcode = 0;
            // Segment 1 maps to code 1; every other segment reports 0.
            switch (segment) {
                case 1 :
                    rcode = 1;
                    break;
            }
            owner.callback.onFailed(rcode);
        }
    }

    @Override
    public void onLocationUpdated(RTLocation data) {
        super.onLocationUpdated(data);
    }

    @Override
    public void onRouteChanged(Route startRoute, Route destinationRoute) {
        // Set even without a request or callback, while the stored routes change only inside the
        // check, so onArrived may summarise routes from an earlier change.
        owner.hasResult = true;
        if (owner.route != null && owner.callback != null) {
            owner.startResult = startRoute;
            owner.endResult = destinationRoute;
            owner.callback.onSuccess(startRoute, destinationRoute);
        }
    }

    @Override
    public void onArrived() {
        super.onArrived();
        // Needs a route change since the last requestRoute. A mode other than 5, 4 or 0 still
        // calls onUpdate, with an empty map.
        if (owner.updateListener != null && owner.route != null && owner.hasResult) {
            Map resultData = new HashMap();
            // mode 5 reports both routes, mode 4 only the start route (key 4), mode 0 only the end route (key 0)
            if (owner.route.getMode() == 5) {
                RouteSummary daiA = TrafficInfoParser.parseRouteTraffic(owner.startResult);
                resultData.put(4, daiA);
                RouteSummary daiB = TrafficInfoParser.parseRouteTraffic(owner.endResult);
                resultData.put(0, daiB);
            } else if (owner.route.getMode() == 4) {
                RouteSummary dai = TrafficInfoParser.parseRouteTraffic(owner.startResult);
                resultData.put(4, dai);
            } else if (owner.route.getMode() == 0) {
                RouteSummary dai = TrafficInfoParser.parseRouteTraffic(owner.endResult);
                resultData.put(0, dai);
            }
            owner.updateListener.onUpdate(owner.route.getMode(), resultData);
        }
    }
}
