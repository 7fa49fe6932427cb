package com.lordatec.flynavi.common.http.api;

import com.lordatec.flynavi.common.net.response.BaseResponse2;
import com.lordatec.flynavi.common.net.response.RegisterResponse;

import com.lordatec.flynavi.model.UserInfo;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用手机号和短信验证码注册，字段同旧接口（功能码 1）
 */
public final class RegisterRequest extends JsonRequest {
	private RegisterParams params;

	public final void setParams(RegisterParams params) {
		this.params = params;
	}

	@Override
	public final String getPath() {
		return ApiPaths.REGISTER;
	}

	@Override
	protected final JSONObject buildJson() throws JSONException {
		JSONObject json = new JSONObject();
		json.put("phoneNum", params.mobile);
		json.put("phcode", params.verificationCode);
		json.put("nickName", params.nickName);
		json.put("password", params.password);
		return json;
	}

	@Override
	protected final BaseResponse2 createResponse() {
		return new RegisterResponse();
	}

	@Override
	protected final void readResult(Object rm, BaseResponse2 response) throws JSONException {
		RegisterResponse resp = (RegisterResponse) response;
		JSONObject json = (JSONObject) rm;
		// sc 1 成功，其他为错误码
		resp.setErrorCode(json.isNull("sc") ? -1 : json.getInt("sc"));
		resp.setSessionId(json.optString("sid", null));
		// 令牌在 msgs[0] 的 "9" 中（同登录应答），RegisterActivity 以 getMessage() 取用
		JSONArray msgs = json.optJSONArray("msgs");
		resp.setMessage(msgs != null && msgs.length() > 0 ? msgs.getJSONObject(0).optString("9", null) : null);
		if (!json.isNull("userdet")) {
			resp.setUserInfo(UserInfo.fromJson(json.getJSONObject("userdet")));
		}
	}
}
