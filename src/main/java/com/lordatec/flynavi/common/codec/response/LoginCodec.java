/*
 * Encodes a change of login account and decodes the integer outcome. serialize chooses email or
 * phone keys by inspecting the nickname value and always appends the old password. parse stores rs
 * and an rm result that defaults to -1.
 */
package com.lordatec.flynavi.common.codec.response;

import com.lordatec.flynavi.common.net.parse.ResponseParser;
import com.lordatec.flynavi.common.net.request.ApiRequest;
import com.lordatec.flynavi.common.net.request.UpdateUserRequest;
import com.lordatec.flynavi.common.protocol.response.BaseRepMessage;
import com.lordatec.flynavi.common.protocol.response.BindRepMessage;
import com.lordatec.flynavi.common.util.StringUtils;

import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 更改用户登录信息
 * 
 */
public final class LoginCodec implements ResponseParser {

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
		BindRepMessage msg = new BindRepMessage();

		if (!StringUtils.isBlank(json)) {
			// 创建JSONObject对象
			JSONObject obj = new JSONObject(json);

			// 解析resultCode
			int resultCode = obj.getInt("rs");
			msg.setResultCode(resultCode);

			// 解析验证结果
			int result = (!obj.isNull("rm")) ? obj.getInt("rm") : -1;
			// A missing rm yields -1, while a missing rs still throws from getInt.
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
		UpdateUserRequest req = (UpdateUserRequest) request;

		JSONObject json = new JSONObject();
		// The pattern matches only strings made entirely of digits, so it selects the phone
		// branch. It is compiled again on every call.
		Pattern emailPattern = Pattern.compile("[0-9]*");
		// The @ check runs first, so any value containing @ goes to the email keys. A value that
		// is neither, such as ab12, gets no account keys, and only the old password is sent.
		if (req.getNickname().contains("@")) {
			json.put("email", req.getNickname());
			// The avatar getter supplies the verification code paired with the account: under
			// emailcode here, and under phcode in the phone branch.
			json.put("emailcode", req.getAvatar());
		} else if (emailPattern.matcher(req.getNickname()).matches()) {
			json.put("phoneNum", req.getNickname());
			json.put("phcode", req.getAvatar());
		}
		json.put("oldpassword", req.getSignature());

		return json.toString();
	}
}
