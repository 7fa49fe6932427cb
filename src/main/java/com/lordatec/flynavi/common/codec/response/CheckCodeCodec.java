/*
 * Decodes a checking-code verification reply into an ActivateRepMessage and encodes the code to be
 * checked as a one-field JSON object. parse tolerates missing rs and rm keys and falls back to -1
 * for each.
 */
package com.lordatec.flynavi.common.codec.response;

import com.lordatec.flynavi.common.net.parse.ResponseParser;
import com.lordatec.flynavi.common.net.request.ApiRequest;
import com.lordatec.flynavi.common.net.request.VerifyCheckingCodeRequest;
import com.lordatec.flynavi.common.protocol.response.ActivateRepMessage;
import com.lordatec.flynavi.common.protocol.response.BaseRepMessage;
import com.lordatec.flynavi.common.util.StringUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 验证验证码
 * 
 */
public final class CheckCodeCodec implements ResponseParser {

	/**
	 * 根据JSON字符串解析出消息对象
	 * 
	 * @param json
	 *            原始的JSON字符串
	 * @return 解析出的消息对象
	 * @throws JSONException
	 *             JSON解析异常
	 */
	@Override
	public BaseRepMessage parse(String json) throws JSONException {
		ActivateRepMessage msg = new ActivateRepMessage();

		if (!StringUtils.isBlank(json)) {
			// 创建JSONObject对象
			JSONObject obj = new JSONObject(json);

			// 解析resultCode
			int resultCode = (!obj.isNull("rs")) ? obj.getInt("rs") : -1;
			// A missing or null rs becomes -1 rather than throwing, so -1 marks a reply without a
			// result code. The verification result from rm is defaulted the same way below.
			msg.setResultCode(resultCode);

			// 解析验证结果
			int result = (!obj.isNull("rm")) ? obj.getInt("rm") : -1;
			msg.setResult(result);
		}

		return msg;
	}

	/**
	 * 根据请求对象序列化出JSON字符串
	 * 
	 * @param request
	 *            请求对象
	 * @return 序列化之后的JSON字符串
	 * @throws JSONException
	 *             JSON操作异常
	 */
	@Override
	public String serialize(ApiRequest request) throws JSONException {
		// Only the checking code is sent. The cast throws ClassCastException for any other request
		// type.
		VerifyCheckingCodeRequest req = (VerifyCheckingCodeRequest) request;

		JSONObject json = new JSONObject();
		json.put("checkingCode", req.getCheckingCode());

		return json.toString();
	}
}
