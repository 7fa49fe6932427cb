/*
 * Encodes the login call and decodes its reply. serialize builds a JSON body from the request's
 * user fields plus a verification token. parse unpacks the reply's rm object into a
 * RegistRepMessage. The result includes an optional UserInfo built by the inherited parseUserInfo,
 * a session string from the first msgs entry, and an auto-login flag from payService. Nested keys
 * are tested with isNull first, so absent sections leave their fields at null, -1 or 0 instead of
 * throwing.
 */
package com.lordatec.flynavi.common.codec.response;

import com.lordatec.flynavi.common.net.request.ApiRequest;
import com.lordatec.flynavi.common.net.request.BaseUserRequest;
import com.lordatec.flynavi.common.protocol.response.BaseRepMessage;
import com.lordatec.flynavi.common.protocol.response.RegistRepMessage;
import com.lordatec.flynavi.common.util.StringUtils;
import com.lordatec.flynavi.model.UserInfo;

import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 登录 解析器
 */
public final class LoginParser extends UserInfoCodec {

    @Override
    public final BaseRepMessage parse(String json) throws JSONException {
        RegistRepMessage rep = new RegistRepMessage();
        if (!StringUtils.isBlank(json)) {
            JSONObject jsonObj = new JSONObject(json);
            // rs
            rep.setResultCode(jsonObj.getInt("rs"));
            // rm
            if (!jsonObj.isNull("rm")) {
                JSONObject subJson = jsonObj.getJSONObject("rm");
                // userInfo stays null unless userdet is present. In that case setUserInfo below
                // stores null and the paySerUse branch is skipped.
                UserInfo userInfo = null;
                // 验证是否成功
                // sc
                rep.setResult(subJson.isNull("sc") ? -1 : subJson.getInt("sc"));
                // uid
                rep.setNickName(subJson.isNull("uid") ? null : subJson.getString("uid"));
                // sid
                rep.setMobile(subJson.isNull("sid") ? null : subJson.getString("sid"));
                // currentTime
                rep.setUserId(subJson.isNull("currentTime") ? null : subJson.getLong("currentTime"));
                // freeTime
                rep.setFreeTime(subJson.isNull("freeTime") ? 0 : subJson.getLong("freeTime"));
                if (!subJson.isNull("userdet")) {
                    userInfo = parseUserInfo(subJson.getJSONObject("userdet"));
                    // value is computed but not stored
                    Long.valueOf(rep.getUserId());
                }
                // session
                if (!subJson.isNull("msgs")) {
                    JSONArray array = subJson.getJSONArray("msgs");
                    // Only the first msgs entry is read, and only its key "9". An empty array
                    // leaves the session unset.
                    if (array.length() > 0) {
                        JSONObject subJson2 = array.getJSONObject(0);
                        rep.setSession(subJson2.isNull("9") ? null : subJson2.getString("9"));
                    }
                }
                if (!subJson.isNull("payService")) {
                    JSONObject subJson2 = subJson.getJSONObject("payService");
                    // Auto-login is true only when payService has isPay equal to 1. A missing or
                    // null isPay gives false without throwing, because the isNull test
                    // short-circuits before getInt.
                    rep.setAutoLogin(!subJson2.isNull("isPay") && subJson2.getInt("isPay") == 1);
                    if (userInfo != null && !subJson2.isNull("paySerUse")) {
                        // result unused
                        subJson2.getJSONArray("paySerUse").length();
                    }
                }
                rep.setUserInfo(userInfo);
            }
        }
        return rep;
    }

    @Override
    public final String serialize(final ApiRequest request) throws JSONException {
        BaseUserRequest req = (BaseUserRequest) request;
        JSONObject jsonObj = new JSONObject();
        jsonObj.put("email", req.getUser().getEmail());
        jsonObj.put("phoneNum", req.getUser().getMobile());
        jsonObj.put("nickName", req.getUser().getNickName());
        // At most one code field is sent. phcode is sent when a mobile number is present;
        // otherwise emailcode is sent when an email is present; when both are blank, neither is
        // sent. For example, mobile and email both set sends only phcode.
        if (StringUtils.isNotBlank(req.getUser().getMobile())) {
            jsonObj.put("phcode", req.getToken());
        } else if (StringUtils.isNotBlank(req.getUser().getEmail())) {
            jsonObj.put("emailcode", req.getToken());
        }
        jsonObj.put("sex", req.getUser().getSex());
        jsonObj.put("headImage", req.getUser().getHeadImage());
        jsonObj.put("province", req.getUser().getProvince());
        jsonObj.put("city", req.getUser().getCity());
        Date date = req.getUser().getBirthday();
        // A missing birthday is written as explicit JSON null, so the key is always present. A set
        // birthday goes out as epoch milliseconds. The other fields are dropped by JSONObject.put
        // when their getters return null.
        if (date != null) {
            jsonObj.put("birthday", date.getTime());
        } else {
            jsonObj.put("birthday", JSONObject.NULL);
        }
        return jsonObj.toString();
    }
}
