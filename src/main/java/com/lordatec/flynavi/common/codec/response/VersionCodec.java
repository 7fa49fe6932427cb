/*
 * Checks for an application update by sending a version number, and decodes the upgrade state,
 * latest version and download url. Each field inside rm is optional, and a note is derived from
 * the url's last path segment.
 */
package com.lordatec.flynavi.common.codec.response;

import com.lordatec.flynavi.common.net.parse.ResponseParser;
import com.lordatec.flynavi.common.net.request.ApiRequest;
import com.lordatec.flynavi.common.net.request.GetLargeImageRequest;
import com.lordatec.flynavi.common.protocol.response.BaseRepMessage;
import com.lordatec.flynavi.common.protocol.response.CrossUpdateRepMessage;
import com.lordatec.flynavi.common.util.StringUtils;

import org.json.JSONException;
import org.json.JSONObject;

public final class VersionCodec implements ResponseParser {

	/**
	 * 根据JSON字符串解析出消息对象
	 * 
	 * @param json
	 *            原始的JSON字符串
	 * @return 解析出的消息对象
	 * @throws JSONException
	 */
	@Override
	public BaseRepMessage parse(String json) throws JSONException {
		CrossUpdateRepMessage msg = new CrossUpdateRepMessage();

		if (!StringUtils.isBlank(json)) {
			// 获取JSONObject对象
			JSONObject object = new JSONObject(json);

			// 解析resultCode
			final int resultCode = object.getInt("rs");
			msg.setResultCode(resultCode);

			// 解析升级状态
			if (msg.getResultCode() == 1 && !object.isNull("rm")) {
				// rm is read only when rs is 1 and rm is present. Any other reply leaves state,
				// version and url unset.
				final JSONObject jsonObject = object.getJSONObject("rm");

				if (!jsonObject.isNull("state")) {
					msg.setResult(jsonObject.getInt("state"));
				}

				if (!jsonObject.isNull("ver")) {
					msg.setVersion(jsonObject.getInt("ver"));
				}

				if (!jsonObject.isNull("url")) {
					final String url = jsonObject.getString("url");
					msg.setUrl(url);
					// The note is the text after the last slash, so a/b/app.apk gives app.apk. A
					// url without a slash makes lastIndexOf return -1, so the note is the whole
					// url.
					msg.setNote(url.substring(url.lastIndexOf("/") + 1));
				}
			}
		}

		return msg;
	}

	@Override
	public String serialize(ApiRequest request) throws JSONException {
		GetLargeImageRequest req = (GetLargeImageRequest) request;

		final JSONObject json = new JSONObject();
		// The version number is taken from the request's zoom level getter and sent under ver.
		json.put("ver", req.getZoomLevel());

		return json.toString();
	}
}
