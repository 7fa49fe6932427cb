package com.lordatec.flynavi.common.codec.response;

import com.lordatec.flynavi.common.net.parse.ResponseParser;
import com.lordatec.flynavi.common.net.request.ApiRequest;
import com.lordatec.flynavi.common.net.request.WebRequest;
import com.lordatec.flynavi.common.protocol.response.BaseRepMessage;
import com.lordatec.flynavi.common.protocol.response.TextRepMessage;
import com.lordatec.flynavi.common.util.StringUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取网页地址（功能码 34，/system/getWebUrl.do）解析器
 */
public final class WebUrlParser implements ResponseParser {

	@Override
	public final BaseRepMessage parse(String json) throws JSONException {
		TextRepMessage rep = new TextRepMessage();
		if (!StringUtils.isBlank(json)) {
			JSONObject jsonObj = new JSONObject(json);
			rep.setResultCode(jsonObj.getInt("rs"));
			rep.setText(jsonObj.isNull("rm") ? null : jsonObj.getString("rm"));
		}
		return rep;
	}

	@Override
	public final String serialize(final ApiRequest request) throws JSONException {
		JSONObject jsonObj = new JSONObject();
		jsonObj.put("type", ((WebRequest) request).getType());
		return jsonObj.toString();
	}
}
