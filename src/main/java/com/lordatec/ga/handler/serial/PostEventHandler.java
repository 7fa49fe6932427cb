/*
 * Posts one event: serialHandle takes the GAEvent under "GAEvent", sends it with the token and
 * returns the server status for SerialHandler's token check.
 */
package com.lordatec.ga.handler.serial;

import android.content.Context;
import android.os.Bundle;

import com.lordatec.ga.GACallBack;
import com.lordatec.ga.handler.HandleResult;
import com.lordatec.ga.http.HttpNetwork;
import com.lordatec.ga.model.GAEvent;
import com.lordatec.ga.protocol.request.PostEventRequest;
import com.lordatec.ga.protocol.response.BaseResponse;

import java.util.concurrent.Executor;

public class PostEventHandler extends SerialHandler{

    public PostEventHandler(Context context, Executor pool) {
        super(context, pool);
    }

    @Override
    public HandleResult serialHandle(Bundle params, String token, GACallBack callback) {
        HandleResult handleResult = new HandleResult();
        try {
            // A value of another type throws ClassCastException, which the catch below handles.
            GAEvent event = (GAEvent) params.getSerializable("GAEvent");
            PostEventRequest request = new PostEventRequest(token);
            request.setEvents(event);
            HttpNetwork httpNetwork = new HttpNetwork();

            BaseResponse response = (BaseResponse) httpNetwork.execute(request);
            handleResult.setResultCode(response.getStatus());
        } catch (Exception e) {
            // Any exception is only logged, and the result keeps its FAILED code, "-1".
            e.printStackTrace();
        }
        return handleResult;
    }
}
