/*
 * Encodes the session validity check and decodes its reply. serialize sends a type and a
 * session-expiry field from a ValidateSessionRequest. parse keeps only the status code and returns
 * an EmptyRepMessage.
 */
package com.lordatec.flynavi.common.codec.response;

import com.lordatec.flynavi.common.net.parse.ResponseParser;
import com.lordatec.flynavi.common.net.request.ApiRequest;
import com.lordatec.flynavi.common.net.request.ValidateSessionRequest;
import com.lordatec.flynavi.common.protocol.response.BaseRepMessage;
import com.lordatec.flynavi.common.protocol.response.EmptyRepMessage;
import com.lordatec.flynavi.common.util.StringUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 校验有效期 解析器
 */
public final class ValidateSessionParser implements ResponseParser {

    @Override
    public final BaseRepMessage parse(String json) throws JSONException {
        EmptyRepMessage rep = new EmptyRepMessage();
        if (!StringUtils.isBlank(json)) {
            // Only rs is read, and any rm in the reply is ignored. A non-blank reply without rs
            // throws JSONException.
            JSONObject jsonObj = new JSONObject(json);
            // rs
            rep.setResultCode(jsonObj.getInt("rs"));
        }
        return rep;
    }

    @Override
    public final String serialize(final ApiRequest request) throws JSONException {
        // Passing any other ApiRequest type fails here with ClassCastException.
        ValidateSessionRequest req = (ValidateSessionRequest) request;
        JSONObject jsonObj = new JSONObject();
        // type
        jsonObj.put("type", req.getType());
        // sesionExpireTime
        // SessionID过期时间
        jsonObj.put("sesionExpireTime", req.getId());
        return jsonObj.toString();
    }

}
