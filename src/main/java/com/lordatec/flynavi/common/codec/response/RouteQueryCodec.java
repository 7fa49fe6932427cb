/*
 * Uploads a chosen route's start and end and decodes the route id and time the server returns.
 * serialize maps six UploadPathRequest getters onto start and end keys, writing the coordinates as
 * strings. parse reads id and tm from rm only when rs is 1.
 */
package com.lordatec.flynavi.common.codec.response;

import com.lordatec.flynavi.common.net.parse.ResponseParser;
import com.lordatec.flynavi.common.net.request.ApiRequest;
import com.lordatec.flynavi.common.net.request.UploadPathRequest;
import com.lordatec.flynavi.common.protocol.response.BaseRepMessage;
import com.lordatec.flynavi.common.protocol.response.TotalTimeRepMessage;
import com.lordatec.flynavi.common.util.StringUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 上传用户的路线选择结果并返回唯一路线ID
 * 
 */
public final class RouteQueryCodec implements ResponseParser {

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
		TotalTimeRepMessage msg = new TotalTimeRepMessage();

		if (!StringUtils.isBlank(json)) {
			// 创建JSONObject对象
			JSONObject obj = new JSONObject(json);

			// 解析resultCode
			final int resultCode = obj.getInt("rs");
			msg.setResultCode(resultCode);

			// 解析服务状态
			if (resultCode == 1) {
				// 解析数据内容
				final JSONObject historyObj = obj.getJSONObject("rm");

				// 解析ID和时间
				final int total = historyObj.getInt("id");
				// The route id is stored through setTotal. On success, rm and both of its keys are
				// required, or getJSONObject or getInt throws.
				msg.setTotal(total);
				// tm is read as a long, so values beyond the int range, as millisecond timestamps
				// are, are kept intact.
				final long timeMillis = historyObj.getLong("tm");
				msg.setTimeMillis(timeMillis);
			}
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
		UploadPathRequest req = (UploadPathRequest) request;

		// 创建请求数据
		final JSONObject pathJson = new JSONObject();
		pathJson.put("stad", req.getName());
		pathJson.put("enad", req.getDescription());
		// String.valueOf turns each number into text, so a latitude of 39.9 is sent as the quoted
		// string "39.9" rather than as a JSON number.
		pathJson.put("stlat", String.valueOf(req.getLatitude()));
		pathJson.put("stlng", String.valueOf(req.getLongitude()));
		// The end latitude and end longitude come from the radius and zoom getters of the request.
		pathJson.put("enlat", String.valueOf(req.getRadius()));
		pathJson.put("enlng", String.valueOf(req.getZoom()));

		return pathJson.toString();
	}
}
