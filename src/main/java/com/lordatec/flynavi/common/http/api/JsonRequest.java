package com.lordatec.flynavi.common.http.api;

import com.lordatec.flynavi.common.net.response.BaseResponse2;
import com.lordatec.flynavi.common.net.response.ResponseParser;
import com.lordatec.flynavi.exception.ServiceException;

import java.io.IOException;
import java.io.InputStream;

import org.apache.http.HttpEntity;
import org.apache.http.entity.StringEntity;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 请求体为 JSON 对象、应答为 {"rs":…, "rm":…} 的 POST 请求
 */
public abstract class JsonRequest extends PostRequest {

	/** 请求体 */
	protected abstract JSONObject buildJson() throws JSONException;

	/** 应答对象 */
	protected abstract BaseResponse2 createResponse();

	/** rs 为 1 且 rm 不为空时读取 rm */
	protected abstract void readResult(Object rm, BaseResponse2 response) throws JSONException;

	@Override
	public HttpEntity buildEntity() {
		try {
			return new StringEntity(buildJson().toString(), getCharset());
		} catch (Exception e) {
			throw new ServiceException(e);
		}
	}

	@Override
	public BaseResponse2 parse(InputStream content, String charset) throws ServiceException {
		BaseResponse2 response = createResponse();
		response.setCharset(charset);
		Object rm = readRm(content, response);
		try {
			if (rm != null) {
				readResult(rm, response);
			}
		} catch (JSONException e) {
			throw new ServiceException(e);
		}
		return response;
	}

	/** 读出 rs；rs 为 1 时返回 rm（没有时为 null） */
	public static Object readRm(InputStream content, BaseResponse2 response) throws ServiceException {
		try {
			JSONObject json = ResponseParser.parseJson(content, response);
			if (json == null || response.getResultCode() != 1 || json.isNull("rm")) {
				return null;
			}
			return json.get("rm");
		} catch (Exception e) {
			throw new ServiceException(e);
		} finally {
			try {
				content.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
}
