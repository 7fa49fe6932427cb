/*
 * Requests a route forecast between two points: getResponse copies the bundle's points, flag, plan
 * type and a String array of plan times into the request and sends it, and doSuccess passes the
 * forecast from the stored response to the callback.
 */
package com.lordatec.ga.handler.callback;

import android.content.Context;
import android.os.Bundle;

import com.lordatec.ga.GACallBack;
import com.lordatec.ga.http.HttpNetwork;
import com.lordatec.ga.http.exception.RequestException;
import com.lordatec.ga.http.exception.ResponseException;
import com.lordatec.ga.model.GAGeoPoint;
import com.lordatec.ga.protocol.request.RouteForecastRequest;
import com.lordatec.ga.protocol.response.GAResponse;
import com.lordatec.ga.protocol.response.RouteForecastResponse;

public class RouteForecastHandler extends MainThreadHandler{

    public RouteForecastHandler(Context context) {
        super(context);
    }

    @Override
    public GAResponse getResponse(Bundle params, String token) throws RequestException, ResponseException {
        RouteForecastRequest request = new RouteForecastRequest(token);
        GAGeoPoint startPoint = (GAGeoPoint) params.getSerializable("startPoint");
        GAGeoPoint endPoint = (GAGeoPoint) params.getSerializable("endPoint");
        String flag =  params.getString("flag");
        String planType = params.getString("planType");
        // Bundle returns null if "planTime" holds something other than a String array, such as the
        // ArrayList that MainRouteForecastHandler expects.
        String[] planTime = params.getStringArray("planTime");

        request.setStartPoint(startPoint);
        request.setEndPoint(endPoint);
        request.setFlag(flag);
        request.setPlanType(planType);
        request.setPlanTime(planTime);
        HttpNetwork httpNetwork = new HttpNetwork();
        // Exceptions from execute propagate to handle, which reports them as errors.
        return (RouteForecastResponse) httpNetwork.execute(request);

    }

    @Override
    public void doSuccess(final  GACallBack callBack) {
        // Reached only after handle saw SUCCESS.
        callBack.onResponseOK(((RouteForecastResponse) response).getRouteForecast());
    }
}
