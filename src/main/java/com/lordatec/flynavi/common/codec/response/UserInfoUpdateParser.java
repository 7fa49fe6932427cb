/*
 * Encodes the profile update call and decodes its reply. serialize writes the user's editable
 * profile fields and the current password from a UserRequest into a JSON body. parse reads the
 * outcome into a ModifyUserRepMessage.
 */
package com.lordatec.flynavi.common.codec.response;

import com.lordatec.flynavi.common.net.parse.ResponseParser;
import com.lordatec.flynavi.common.net.request.ApiRequest;
import com.lordatec.flynavi.common.net.request.UserRequest;
import com.lordatec.flynavi.common.protocol.response.BaseRepMessage;
import com.lordatec.flynavi.common.protocol.response.ModifyUserRepMessage;
import com.lordatec.flynavi.common.util.StringUtils;

import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用户信息修改 解析器
 */
public final class UserInfoUpdateParser implements ResponseParser {

    @Override
    public final BaseRepMessage parse(String json) throws JSONException {
        ModifyUserRepMessage rep = new ModifyUserRepMessage();
        if (!StringUtils.isBlank(json)) {
            // rs must be present or JSONException is thrown. A missing or JSON-null rm is stored
            // as -1.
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
        // Only a UserRequest may be passed. getUser must not return null, because every field
        // below is read from it.
        UserRequest req = (UserRequest) request;
        JSONObject jsonObj = new JSONObject();
        // nickName
        // 用户昵称
        jsonObj.put("nickName", req.getUser().getNickName());
        // sex
        jsonObj.put("sex", req.getUser().getSex());
        // birthday
        // 生日
        Date date = req.getUser().getBirthday();
        // Birthday goes out as epoch milliseconds, or as explicit JSON null when unset, so the key
        // is always present. The other fields are dropped by JSONObject.put when their getters
        // return null.
        if (date != null) {
            jsonObj.put("birthday", date.getTime());
        } else {
            jsonObj.put("birthday", JSONObject.NULL);
        }
        // headImage
        // 头像
        jsonObj.put("headImage", req.getUser().getHeadImage());
        // province
        // 省
        jsonObj.put("province", req.getUser().getProvince());
        // city
        // 市
        jsonObj.put("city", req.getUser().getCity());
        // oldpassword
        // 当前密码
        jsonObj.put("oldpassword", req.getPassword());
        return jsonObj.toString();
    }

}
