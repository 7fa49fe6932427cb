package com.lordatec.flynavi.common.codec.response;

import com.lordatec.flynavi.common.net.request.ApiRequest;
import com.lordatec.flynavi.common.protocol.response.BaseRepMessage;
import com.lordatec.flynavi.common.protocol.response.UserInfoRepMessage;
import com.lordatec.flynavi.common.util.StringUtils;
import com.lordatec.flynavi.model.UserInfo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用户详细信息（功能码 19，/user/getuserdet.do）解析器
 */
public final class UserDetailParser extends UserInfoCodec {

	@Override
	public final BaseRepMessage parse(String json) throws JSONException {
		UserInfoRepMessage rep = new UserInfoRepMessage();
		if (!StringUtils.isBlank(json)) {
			JSONObject jsonObj = new JSONObject(json);
			rep.setResultCode(jsonObj.getInt("rs"));
			if (!jsonObj.isNull("rm")) {
				UserInfo userInfo = parseUserInfo(jsonObj.getJSONObject("rm"));
				rep.setUserInfo(userInfo);
			}
		}
		return rep;
	}

	@Override
	public final String serialize(ApiRequest request) {
		return null; // 无请求体
	}
}
