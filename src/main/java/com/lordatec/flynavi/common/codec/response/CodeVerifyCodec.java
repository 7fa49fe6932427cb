/*
 * Decodes a JSON reply into a ChangedRepMessage and encodes an IsCityRoadRequest as a JSON object
 * holding its city code, covering both halves of the ResponseParser contract. parse fills the
 * message only from non-blank content, and serialize must be given an IsCityRoadRequest.
 */
package com.lordatec.flynavi.common.codec.response;

import com.lordatec.flynavi.common.net.parse.ResponseParser;
import com.lordatec.flynavi.common.net.request.ApiRequest;
import com.lordatec.flynavi.common.net.request.IsCityRoadRequest;
import com.lordatec.flynavi.common.protocol.response.BaseRepMessage;
import com.lordatec.flynavi.common.protocol.response.ChangedRepMessage;
import com.lordatec.flynavi.common.util.StringUtils;

import org.json.JSONException;
import org.json.JSONObject;

public final class CodeVerifyCodec implements ResponseParser {
    @Override
    public final BaseRepMessage parse(String content) throws JSONException {
        ChangedRepMessage mInstance = new ChangedRepMessage();
        // Blank content returns the fresh message untouched; otherwise rs is required, and getInt
        // throws JSONException if it is missing.
        if (!StringUtils.isBlank(content)) {
            JSONObject jResult = new JSONObject(content);
            mInstance.setResultCode(jResult.getInt("rs"));
            if (!jResult.isNull("rm")) {
                // This runs whatever rs is; changed is true only for rm equal to 1, so rm 0 or 2
                // gives false.
                mInstance.setChanged(jResult.getInt("rm") == 1);
            }
        }
        return mInstance;
    }

    @Override
    public final String serialize(ApiRequest mRequest) throws JSONException {
        IsCityRoadRequest request = (IsCityRoadRequest) mRequest;
        JSONObject mData = new JSONObject();
        mData.put("code", request.getCityCode());
        return mData.toString();
    }
}
