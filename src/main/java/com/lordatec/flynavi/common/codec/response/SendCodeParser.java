package com.lordatec.flynavi.common.codec.response;

import com.lordatec.flynavi.common.net.parse.ResponseParser;
import com.lordatec.flynavi.common.net.request.ApiRequest;
import com.lordatec.flynavi.common.net.request.PoiCountRequest;
import com.lordatec.flynavi.common.protocol.response.BaseRepMessage;
import com.lordatec.flynavi.common.protocol.response.VerificationCodeRepMessage;
import com.lordatec.flynavi.common.util.StringUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 发送短信验证码（功能码 12）解析器
 */
public final class SendCodeParser implements ResponseParser {

	@Override
	public final BaseRepMessage parse(String json) throws JSONException {
		VerificationCodeRepMessage rep = new VerificationCodeRepMessage();
		if (!StringUtils.isBlank(json)) {
			JSONObject jsonObj = new JSONObject(json);
			rep.setResultCode(jsonObj.getInt("rs"));
			if (!jsonObj.isNull("rm")) {
				JSONObject rm = jsonObj.getJSONObject("rm");
				// sc 1 已发送，2、3 发送失败
				rep.setSendStatus(rm.isNull("sc") ? -1 : rm.getInt("sc"));
				rep.setRetryCount(rm.isNull("retryCount") ? 0 : rm.getInt("retryCount"));
			}
		}
		return rep;
	}

	@Override
	public final String serialize(final ApiRequest request) throws JSONException {
		PoiCountRequest req = (PoiCountRequest) request;
		JSONObject jsonObj = new JSONObject();
		// 手机号与验证码类型（注册、找回密码、绑定）
		jsonObj.put("phone", req.getPhone());
		jsonObj.put("type", req.getType());
		return jsonObj.toString();
	}
}
