/*
 * Uploads POI records: serialHandle sends the list under "POICollect" with the token and returns
 * the server status, which SerialHandler checks to decide on a token retry.
 */
package com.lordatec.ga.handler.serial;

import android.content.Context;
import android.os.Bundle;

import com.lordatec.ga.GACallBack;
import com.lordatec.ga.handler.HandleResult;
import com.lordatec.ga.http.HttpNetwork;
import com.lordatec.ga.protocol.request.POICollectRequest;
import com.lordatec.ga.protocol.response.BaseResponse;

import java.util.ArrayList;
import java.util.concurrent.Executor;

/**
 * @Description: 上报POI事件
 */
public class POICollectHandler extends SerialHandler {

    public POICollectHandler(Context context, Executor pool) {
        super(context, pool);
    }

    @Override
    public HandleResult serialHandle(Bundle params, String token, GACallBack callback) {
        HandleResult handleResult = new HandleResult();
        try {
            POICollectRequest request = new POICollectRequest(token);

            // The key is the case-sensitive "POICollect"; a missing key gives a null list, which
            // is passed to the request as it is.
            ArrayList recordList = (ArrayList) params.getSerializable("POICollect");
            request.setRecordList(recordList);

            HttpNetwork httpNetwork = new HttpNetwork();

            BaseResponse response = (BaseResponse) httpNetwork.execute(request);
            handleResult.setResultCode(response.getStatus());
        } catch (Exception e) {
            // Failures are only logged, leaving the FAILED code, so no retry follows.
            e.printStackTrace();
        }
        return handleResult;
    }
}
