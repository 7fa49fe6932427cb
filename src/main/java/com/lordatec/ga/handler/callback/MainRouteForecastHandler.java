/*
 * Requests a main-route forecast between two points: getResponse copies the start and end points,
 * flag, plan type and a list of plan times from the bundle into the request and sends it, and
 * doSuccess hands the forecast to the callback.
 */
package com.lordatec.ga.handler.callback;

import android.content.Context;
import android.os.Bundle;

import com.lordatec.ga.GACallBack;
import com.lordatec.ga.http.HttpNetwork;
import com.lordatec.ga.http.exception.RequestException;
import com.lordatec.ga.http.exception.ResponseException;
import com.lordatec.ga.model.GAGeoPoint;
import com.lordatec.ga.protocol.request.MainRouteForecastRequest;
import com.lordatec.ga.protocol.response.GAResponse;
import com.lordatec.ga.protocol.response.MainRouteForecastResponse;

import java.util.ArrayList;

public class MainRouteForecastHandler extends MainThreadHandler{

    public MainRouteForecastHandler(Context context) {
        super(context);
    }

    @Override
    public GAResponse getResponse(Bundle params, String token) throws RequestException, ResponseException {
        MainRouteForecastRequest request = new MainRouteForecastRequest(token);
        // Absent keys yield null points, which are passed to the request as they are.
        GAGeoPoint startPoint = (GAGeoPoint) params.getSerializable("startPoint");
        GAGeoPoint endPoint = (GAGeoPoint) params.getSerializable("endPoint");
        String flag =  params.getString("flag");
        String planType = params.getString("planType");
        // "planTime" must hold a Serializable list here, while RouteForecastHandler reads the same
        // key as a String array, so a bundle is not interchangeable between the two.
        ArrayList planTime = (ArrayList) params.getSerializable("planTime");

        request.setStartPoint(startPoint);
        request.setEndPoint(endPoint);
        request.setFlag(flag);
        request.setPlanType(planType);
        request.setPlanTimeList(planTime);
        HttpNetwork httpNetwork = new HttpNetwork();
        return (MainRouteForecastResponse) httpNetwork.execute(request);

    }

    @Override
    public void doSuccess(final  GACallBack callBack) {
        // Only runs after handle saw SUCCESS in the stored response.
        callBack.onResponseOK(((MainRouteForecastResponse) response).getMainRouteForecast());
    }
}
