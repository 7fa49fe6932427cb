/*
 * Sends route searches through a new NetRequestProvider for each call, built on the application
 * context, and returns the typed responses as received. queryRouteTimes asks for route timings
 * between two points for a list of times under a strategy; requestRouteByName also sends the
 * endpoint names. Neither checks the result code, so callers get failed responses as they come.
 */
package com.lordatec.flynavi.provider;

import android.content.Context;

import com.lordatec.flynavi.exception.ServiceException;
import com.lordatec.flynavi.common.http.api.RouteNameSearchRequest;
import com.lordatec.flynavi.common.http.api.RouteSearchRequest;
import com.lordatec.flynavi.common.net.response.TimedEntryResponse;
import com.lordatec.flynavi.common.net.response.TimedMapResponse;
import com.lordatec.flynavi.model.RTGeoPoint;

import java.util.List;

public final class RouteRequester {
    private Context context;

    public RouteRequester(Context context) {
        this.context = context.getApplicationContext();
    }

    public final TimedMapResponse queryRouteTimes(RTGeoPoint from, RTGeoPoint to, List mPoint, int flags) throws ServiceException {
        RouteSearchRequest request = new RouteSearchRequest();
        request.setStart(from);
        request.setEnd(to);
        request.resetClientVersion();
        request.resetServerVersion();
        request.setTimes(mPoint);
        // flags goes out unchanged as the strategy value.
        request.setStrategy(flags);
        return (TimedMapResponse) new NetRequestProvider(context).requestWithAltToken(request);
    }

    public final TimedEntryResponse requestRouteByName(RTGeoPoint from, RTGeoPoint to, String fromName, String toName, int strategy)
            throws ServiceException {
        RouteNameSearchRequest request = new RouteNameSearchRequest();
        request.setStart(from);
        request.setEnd(to);
        request.setStartName(fromName);
        request.setEndName(toName);
        request.setStrategy(strategy);
        return (TimedEntryResponse) new NetRequestProvider(context).requestWithAltToken(request);
    }
}
