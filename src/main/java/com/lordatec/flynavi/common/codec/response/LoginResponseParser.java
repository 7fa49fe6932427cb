package com.lordatec.flynavi.common.codec.response;

import com.lordatec.flynavi.common.net.request.ApiRequest;
import com.lordatec.flynavi.common.net.request.LoginRequest;
import com.lordatec.flynavi.common.protocol.response.BaseRepMessage;
import com.lordatec.flynavi.common.protocol.response.LoginRepMessage;
import com.lordatec.flynavi.common.util.StringUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用户登录（功能码 2）解析器，应答与注册相同
 */
public final class LoginResponseParser extends UserInfoCodec {

	@Override
	public final BaseRepMessage parse(String json) throws JSONException {
		LoginRepMessage rep = new LoginRepMessage();
		if (!StringUtils.isBlank(json)) {
			JSONObject jsonObj = new JSONObject(json);
			rep.setResultCode(jsonObj.getInt("rs"));
			if (!jsonObj.isNull("rm")) {
				JSONObject rm = jsonObj.getJSONObject("rm");
				// sc 登录结果：1 成功，2 密码错误
				rep.setUserResult(rm.isNull("sc") ? -1 : rm.getInt("sc"));
				rep.setUserId(rm.isNull("uid") ? null : rm.getString("uid"));
				// sid 即令牌
				rep.setToken(rm.isNull("sid") ? null : rm.getString("sid"));
				rep.setCurrentTime(rm.isNull("currentTime") ? null : rm.getLong("currentTime"));
				rep.setFreeTime(rm.isNull("freeTime") ? 0 : rm.getLong("freeTime"));
				if (!rm.isNull("userdet")) {
					rep.setUserInfo(parseUserInfo(rm.getJSONObject("userdet")));
				}
				if (!rm.isNull("msgs")) {
					JSONArray array = rm.getJSONArray("msgs");
					if (array.length() > 0) {
						JSONObject msg = array.getJSONObject(0);
						rep.setSession(msg.isNull("9") ? null : msg.getString("9"));
					}
				}
			}
		}
		return rep;
	}

	@Override
	public final String serialize(final ApiRequest request) throws JSONException {
		LoginRequest req = (LoginRequest) request;
		JSONObject jsonObj = new JSONObject();
		jsonObj.put("account", req.getAccount());
		jsonObj.put("password", req.getPassword());
		jsonObj.put("deviceId", req.getDeviceId());
		jsonObj.put("imei", req.getImei());
		jsonObj.put("imsi", req.getImsi());
		jsonObj.put("model", req.getModel());
		jsonObj.put("osVersion", req.getOsVersion());
		jsonObj.put("appVersion", req.getAppVersion());
		jsonObj.put("loginType", req.getLoginType());
		return jsonObj.toString();
	}
}
