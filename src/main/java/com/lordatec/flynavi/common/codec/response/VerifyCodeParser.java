/*
 * Encodes the verification-code check and decodes its reply. serialize sends only the code. parse
 * reads the status and the rm string into a NicknameRepMessage.
 */
package com.lordatec.flynavi.common.codec.response;

import com.lordatec.flynavi.common.net.request.ApiRequest;
import com.lordatec.flynavi.common.net.request.VerifyCodeRequest;
import com.lordatec.flynavi.common.protocol.response.BaseRepMessage;
import com.lordatec.flynavi.common.protocol.response.NicknameRepMessage;
import com.lordatec.flynavi.common.util.StringUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 邮箱/手机-校验码获取 解析器
 */
public final class VerifyCodeParser extends UserInfoCodec {

    @Override
    public final BaseRepMessage parse(String json) throws JSONException {
        NicknameRepMessage rep = new NicknameRepMessage();
        if (!StringUtils.isBlank(json)) {
            // rs is required, or JSONException is thrown. A missing or JSON-null rm leaves the
            // nickname null.
            JSONObject jsonObj = new JSONObject(json);
            // rs
            rep.setResultCode(jsonObj.getInt("rs"));
            // rm
            rep.setNickName(jsonObj.isNull("rm") ? null : jsonObj.getString("rm"));
        }
        return rep;
    }


    @Override
    public final String serialize(final ApiRequest request) throws JSONException {
        // Passing any request other than a VerifyCodeRequest fails at this cast.
        VerifyCodeRequest req = (VerifyCodeRequest) request;
        JSONObject jsonObj = new JSONObject();
        // code
        jsonObj.put("code", req.getCode());
        return jsonObj.toString();
    }
}
