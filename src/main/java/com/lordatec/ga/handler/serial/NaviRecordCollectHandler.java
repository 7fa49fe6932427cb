/*
 * Uploads a navigation record: serialHandle reads the start and end times, road length and a point
 * list from the bundle, sends them with the token, and returns the server status so SerialHandler
 * can retry on TOKEN_EXPIRE.
 */
package com.lordatec.ga.handler.serial;

import android.content.Context;
import android.os.Bundle;

import com.lordatec.ga.GACallBack;
import com.lordatec.ga.handler.HandleResult;
import com.lordatec.ga.http.HttpNetwork;
import com.lordatec.ga.protocol.request.NaviRecordCollectRequest;
import com.lordatec.ga.protocol.response.BaseResponse;

import java.util.ArrayList;
import java.util.concurrent.Executor;

public class NaviRecordCollectHandler extends SerialHandler {

    public NaviRecordCollectHandler(Context context, Executor pool) {
        super(context, pool);
    }

    @Override
    public HandleResult serialHandle(Bundle params, String token, GACallBack callback) {
        HandleResult handleResult = new HandleResult();
        try {
            NaviRecordCollectRequest request = new NaviRecordCollectRequest(token);
            String startTime = params.getString("startTime");
            String endTime = params.getString("endTime");
            // The key is spelled "naviRoadLenth"; callers must use that exact key or the value is
            // null.
            String naviRoadLength = params.getString("naviRoadLenth");
            ArrayList pointList = (ArrayList) params.getSerializable("pointList");

            request.setStartTime(startTime);
            request.setEndTime(endTime);
            request.setNaviRoadLenth(naviRoadLength);
            request.setPointList(pointList);

            HttpNetwork httpNetwork = new HttpNetwork();

            BaseResponse response = (BaseResponse) httpNetwork.execute(request);
            // Only reached when the call completes; otherwise the result keeps its initial FAILED
            // code.
            handleResult.setResultCode(response.getStatus());
        } catch (Exception e) {
            // Any failure, including a bad cast of "pointList", is only logged, so the result
            // stays "-1" and no retry happens.
            e.printStackTrace();
        }
        return handleResult;
    }

}
