/*
 * Encodes the password-change call and decodes its reply. serialize writes a two-field JSON body
 * from a SessionRequest. parse reads the reply into a ModifyPasswordRepMessage holding the status
 * code and a numeric result.
 */
package com.lordatec.flynavi.common.codec.response;

import com.lordatec.flynavi.common.net.parse.ResponseParser;
import com.lordatec.flynavi.common.net.request.ApiRequest;
import com.lordatec.flynavi.common.net.request.SessionRequest;
import com.lordatec.flynavi.common.protocol.response.BaseRepMessage;
import com.lordatec.flynavi.common.protocol.response.ModifyPasswordRepMessage;
import com.lordatec.flynavi.common.util.StringUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 密码修改 解析器
 */
public final class ChangePasswordParser implements ResponseParser {

    @Override
    public final BaseRepMessage parse(String json) throws JSONException {
        ModifyPasswordRepMessage rep = new ModifyPasswordRepMessage();
        if (!StringUtils.isBlank(json)) {
            // A blank reply skips this block and returns the message with default fields.
            // Otherwise rs must be present or getInt throws JSONException, while a missing or
            // JSON-null rm is stored as -1.
            JSONObject jsonObj = new JSONObject(json);
            // rs
            rep.setResultCode(jsonObj.getInt("rs"));
            // rm
            rep.setResult(jsonObj.isNull("rm") ? -1 : jsonObj.getInt("rm"));
        }
        return rep;
    }

    @Override
    public final String serialize(final ApiRequest request) throws JSONException {
        // Passing any other ApiRequest type fails here with ClassCastException.
        SessionRequest req = (SessionRequest) request;
        JSONObject jsonObj = new JSONObject();
        // oldpassword
        // 旧密码
        jsonObj.put("oldpassword", req.getToken());
        // password
        // 新密码
        jsonObj.put("password", req.getUserId());
        return jsonObj.toString();
    }
}
