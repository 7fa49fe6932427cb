/*
 * Parses replies that carry only a status and an integer result into a ResultRepMessage. This
 * codec builds no request body.
 */
package com.lordatec.flynavi.common.codec.response;

import com.lordatec.flynavi.common.net.parse.ResponseParser;
import com.lordatec.flynavi.common.net.request.ApiRequest;
import com.lordatec.flynavi.common.protocol.response.BaseRepMessage;
import com.lordatec.flynavi.common.protocol.response.ResultRepMessage;
import com.lordatec.flynavi.common.util.StringUtils;

import org.json.JSONException;
import org.json.JSONObject;

public final class ReturnCodeParser implements ResponseParser {

    @Override
    public final BaseRepMessage parse(String json) throws JSONException {
        ResultRepMessage rep = new ResultRepMessage();
        if (!StringUtils.isBlank(json)) {
            // rs is required. A missing or JSON-null rm gives a result of -1, so -1 marks an
            // absent result.
            JSONObject jsonObj = new JSONObject(json);
            // rs
            rep.setResultCode(jsonObj.getInt("rs"));
            // rm
            rep.setResult(jsonObj.isNull("rm") ? -1 : jsonObj.getInt("rm"));
        }
        return rep;
    }

    @Override
    public final String serialize(ApiRequest request) {
        // The null return means this codec produces no request body.
        return null;  //Ignored
    }

}
