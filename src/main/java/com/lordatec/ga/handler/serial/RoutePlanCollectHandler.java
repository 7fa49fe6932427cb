/*
 * Reports a planned route: serialHandle reads the plan time, the route's point list and the user's
 * point under "point" from the bundle, sends them with the token and returns the server status.
 */
package com.lordatec.ga.handler.serial;

import android.content.Context;
import android.os.Bundle;

import com.lordatec.ga.GACallBack;
import com.lordatec.ga.handler.HandleResult;
import com.lordatec.ga.http.HttpNetwork;
import com.lordatec.ga.model.GAGeoPoint;
import com.lordatec.ga.protocol.request.RoutePlanCollectRequset;
import com.lordatec.ga.protocol.response.BaseResponse;

import java.util.ArrayList;
import java.util.concurrent.Executor;

/**
 * @Description: 路线规划所做的路线上报
 */
public class RoutePlanCollectHandler extends SerialHandler {

    public RoutePlanCollectHandler(Context context, Executor pool) {
        super(context, pool);
    }

    @Override
    public HandleResult serialHandle(Bundle params, String token, GACallBack callback) {
        HandleResult handleResult = new HandleResult();
        try {
            RoutePlanCollectRequset request = new RoutePlanCollectRequset(token);
            // Unlike in the forecast handlers, "planTime" is read here as a single String.
            String planTime = params.getString("planTime");
            ArrayList pointList = (ArrayList) params.getSerializable("pointList");
            // The user location comes from the key "point", not "pointList".
            GAGeoPoint userLocationPoint = (GAGeoPoint) params.getSerializable("point");
            request.setPlanTime(planTime);
            request.setPointList(pointList);
            request.setUserLocationPoint(userLocationPoint);
            HttpNetwork httpNetwork = new HttpNetwork();

            BaseResponse response = (BaseResponse) httpNetwork.execute(request);
            handleResult.setResultCode(response.getStatus());
        } catch (Exception e) {
            // Failures are only logged; the FAILED code means SerialHandler will not retry.
            e.printStackTrace();
        }
        return handleResult;
    }
}
