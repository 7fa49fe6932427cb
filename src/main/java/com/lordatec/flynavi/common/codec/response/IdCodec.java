/*
 * Handles a call whose reply carries only a result code: parse stores rs in an EmptyCountResult
 * and ignores any rm, while serialize writes the CancelPathRequest's path id under the key id.
 */
package com.lordatec.flynavi.common.codec.response;

import com.lordatec.flynavi.common.net.parse.ResponseParser;
import com.lordatec.flynavi.common.net.request.ApiRequest;
import com.lordatec.flynavi.common.net.request.CancelPathRequest;
import com.lordatec.flynavi.common.protocol.response.BaseRepMessage;
import com.lordatec.flynavi.common.protocol.response.EmptyCountResult;
import com.lordatec.flynavi.common.util.StringUtils;

import org.json.JSONException;
import org.json.JSONObject;

public final class IdCodec implements ResponseParser {
    @Override
    public final BaseRepMessage parse(String content) throws JSONException {
        EmptyCountResult mInstance = new EmptyCountResult();
        if (!StringUtils.isBlank(content)) {
            JSONObject jResult = new JSONObject(content);
            mInstance.setResultCode(jResult.getInt("rs"));
        }
        return mInstance;
    }

    @Override
    public final String serialize(ApiRequest mRequest) throws JSONException {
        CancelPathRequest request = (CancelPathRequest) mRequest;
        JSONObject mData = new JSONObject();
        // The id is sent as a JSON string, not a number, so path id 42 becomes {"id":"42"}.
        mData.put("id", String.valueOf(request.getPathId()));
        return mData.toString();
    }
}
