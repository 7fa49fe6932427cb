package com.lordatec.flynavi.common.http.api;

import com.lordatec.flynavi.common.net.response.BaseResponse2;
import com.lordatec.flynavi.common.net.response.StringArrayResponse;
import com.lordatec.flynavi.exception.ServiceException;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * 搜索输入提示（GET keyword、city、category），应答 rm 为字符串数组
 */
public final class InputTipRequest extends MapRequest {
	private String keyword;
	private String city;
	private String category;

	/** @param keyword 已输入的文字，同时用作请求的标识 */
	public InputTipRequest(String keyword) {
		this.keyword = keyword;
	}

	public final void setCity(String city) {
		this.city = city;
	}

	public final void setCategory(String category) {
		this.category = category;
	}

	@Override
	public final String getPath() {
		return ApiPaths.INPUT_TIPS;
	}

	@Override
	public final Map buildParams() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("keyword", keyword);
		params.put("city", city == null ? "" : city);
		params.put("category", category == null ? "" : category);
		return params;
	}

	@Override
	public final BaseResponse2 parse(InputStream content, String charset) throws ServiceException {
		StringArrayResponse response = new StringArrayResponse();
		response.setCharset(charset);
		JSONArray rm = (JSONArray) JsonRequest.readRm(content, response);
		try {
			if (rm != null) {
				String[] values = new String[rm.length()];
				for (int i = 0; i < values.length; i++) {
					values[i] = rm.getString(i);
				}
				response.setValues(values);
			}
		} catch (JSONException e) {
			throw new ServiceException(e);
		}
		return response;
	}
}
