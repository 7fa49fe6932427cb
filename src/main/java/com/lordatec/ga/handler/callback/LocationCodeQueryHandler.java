/*
 * Fetches location code history: getResponse sends the bundle's "codeList" with the given token,
 * and MainThreadHandler checks the status and posts doSuccess to the main thread on success.
 */
package com.lordatec.ga.handler.callback;

import android.content.Context;
import android.os.Bundle;

import com.lordatec.ga.GACallBack;
import com.lordatec.ga.http.HttpNetwork;
import com.lordatec.ga.http.exception.RequestException;
import com.lordatec.ga.http.exception.ResponseException;
import com.lordatec.ga.protocol.request.LocationCodeQueryRequest;
import com.lordatec.ga.protocol.response.GAResponse;
import com.lordatec.ga.protocol.response.LocationCodeQueryResponse;

import java.util.ArrayList;

public class LocationCodeQueryHandler extends MainThreadHandler {


    public LocationCodeQueryHandler(Context context) {
        super(context);
    }

    @Override
    public GAResponse getResponse(Bundle params, String token) throws RequestException, ResponseException {
        LocationCodeQueryRequest request = new LocationCodeQueryRequest(token);
        // A missing key gives null, which is set on the request as the condition list.
        ArrayList mList = (ArrayList) params.getSerializable("codeList");


        request.setConditionList(mList);

        HttpNetwork httpNetwork = new HttpNetwork();
        return (LocationCodeQueryResponse) httpNetwork.execute(request);
    }

    @Override
    public void doSuccess(final GACallBack callBack) {
        // Reads the response field that handle stored, which is the value getResponse returned, so
        // the cast holds.
        callBack.onResponseOK(((LocationCodeQueryResponse) response).getLocationCodeHistory());
    }
}
