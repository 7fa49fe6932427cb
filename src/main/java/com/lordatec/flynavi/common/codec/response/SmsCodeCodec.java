/*
 * Uploads a service consumption record with a code and count, and decodes whether the server
 * confirmed it.
 */
package com.lordatec.flynavi.common.codec.response;

import com.lordatec.flynavi.common.net.parse.ResponseParser;
import com.lordatec.flynavi.common.net.request.ApiRequest;
import com.lordatec.flynavi.common.net.request.UploadFreeServiceRequest;
import com.lordatec.flynavi.common.protocol.response.BaseRepMessage;
import com.lordatec.flynavi.common.protocol.response.ConfirmRepMessage;
import com.lordatec.flynavi.common.util.StringUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 上传用户的小额指示消费数据并返回消费状态
 * 
 */
public final class SmsCodeCodec implements ResponseParser {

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
		ConfirmRepMessage msg = new ConfirmRepMessage();

		// A blank body returns the message unfilled, with confirmed left at its default.
		if (!StringUtils.isBlank(json)) {
			// 创建JSONObject对象
			JSONObject obj = new JSONObject(json);

			// 解析resultCode
			int resultCode = obj.getInt("rs");
			msg.setResultCode(resultCode);

			// 解析消费状态
			boolean confirmed = (!obj.isNull("rm") && obj.getInt("rm") == 1) ? true
					: false;
			// confirmed is true only when rm is present and equals 1. A missing rm or any other
			// value, such as 0, gives false, while a missing rs throws from getInt.
			msg.setConfirmed(confirmed);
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
		UploadFreeServiceRequest req = (UploadFreeServiceRequest) request;

		// 成员变量的JSON表示
		JSONObject object = new JSONObject();
		// code comes from the service type and count from the period. The cast throws
		// ClassCastException for other request types.
		object.put("code", req.getServiceType());
		object.put("count", req.getPeriod());

		return object.toString();
	}
}
