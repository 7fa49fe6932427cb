package com.lordatec.flynavi.common.net.parse;

import com.lordatec.flynavi.common.net.request.ApiRequest;
import com.lordatec.flynavi.common.protocol.response.BaseRepMessage;

import java.io.IOException;

import org.json.JSONException;
import org.xmlpull.v1.XmlPullParserException;

/**
 * 序列化/反序列化解析器
 * 
 */
public interface ResponseParser {
	/**
	 * 反序列化方法
	 */
	public BaseRepMessage parse(final String data) throws IOException,
			JSONException, XmlPullParserException;

	/**
	 * 序列化方法
	 */
	public String serialize(ApiRequest request) throws JSONException;
}
