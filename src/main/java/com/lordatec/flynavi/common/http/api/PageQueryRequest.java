package com.lordatec.flynavi.common.http.api;

import com.lordatec.flynavi.common.net.response.BaseResponse2;
import com.lordatec.flynavi.common.net.response.TokenResponse;
import com.lordatec.flynavi.exception.ServiceException;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * 离线地图的下载地址（GET code），应答 rm 为地址字符串，同旧接口（功能码 35）
 */
public final class PageQueryRequest extends MapRequest {
	private int pageIndex;

	/** @param pageIndex 离线地图编号 */
	public final void setPageIndex(int pageIndex) {
		this.pageIndex = pageIndex;
	}

	@Override
	public final String getPath() {
		return ApiPaths.OFFLINE_MAP;
	}

	@Override
	public final Map buildParams() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("code", String.valueOf(pageIndex));
		return params;
	}

	@Override
	public final BaseResponse2 parse(InputStream content, String charset) throws ServiceException {
		TokenResponse response = new TokenResponse();
		response.setCharset(charset);
		Object rm = JsonRequest.readRm(content, response);
		response.setToken(rm == null ? null : rm.toString());
		return response;
	}
}
