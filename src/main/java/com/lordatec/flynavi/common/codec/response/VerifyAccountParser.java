/*
 * Encodes the account recovery call and decodes its reply. serialize sends the email or phone
 * account, the verification code and the new password. parse builds a ResetPasswordRepMessage from
 * the outer status plus a nested result and step.
 */
package com.lordatec.flynavi.common.codec.response;

import com.lordatec.flynavi.common.net.parse.ResponseParser;
import com.lordatec.flynavi.common.net.request.ApiRequest;
import com.lordatec.flynavi.common.net.request.FindPasswordRequest;
import com.lordatec.flynavi.common.protocol.response.BaseRepMessage;
import com.lordatec.flynavi.common.protocol.response.ResetPasswordRepMessage;
import com.lordatec.flynavi.common.util.StringUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 邮箱/手机-校验码获取 解析器
 */
public final class VerifyAccountParser implements ResponseParser {

    @Override
    public final BaseRepMessage parse(String json) throws JSONException {
        ResetPasswordRepMessage rep = new ResetPasswordRepMessage();
        if (!StringUtils.isBlank(json)) {
            JSONObject jsonObj = new JSONObject(json);
            // rs
            rep.setResultCode(jsonObj.getInt("rs"));
            // rm
            if (!jsonObj.isNull("rm")) {
                // jsonObj is reassigned to the nested rm object, so the rs read next is the inner
                // result, not the outer status read above. A missing inner rs or type becomes -1;
                // for example, rm {"rs":1} gives result 1 and step -1.
                jsonObj = jsonObj.getJSONObject("rm");
                // rs
                rep.setResult(jsonObj.isNull("rs") ? -1 : jsonObj.getInt("rs"));
                // type
                rep.setStep(jsonObj.isNull("type") ? -1 : jsonObj.getInt("type"));
            }
        }
        return rep;
    }


    @Override
    public final String serialize(final ApiRequest request) throws JSONException {
        // Passing any request other than a FindPasswordRequest fails at this cast.
        FindPasswordRequest req = (FindPasswordRequest) request;
        JSONObject jsonObj = new JSONObject();
        // emailorph
        // 手机 或者 邮箱
        jsonObj.put("emailorph", req.getAccount());
        // code
        // 验证码
        jsonObj.put("code", req.getVerifyCode());
        // password
        // 新密码
        jsonObj.put("password", req.getNewPassword());
        return jsonObj.toString();
    }
}
