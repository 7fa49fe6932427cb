package com.lordatec.flynavi.common.http.api;

import com.lordatec.flynavi.common.net.response.BaseResponse2;
import com.lordatec.flynavi.common.net.response.PagingResponse;
import com.lordatec.flynavi.exception.ServiceException;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 大比例尺路口图的版本检查（GET ver），应答 rm{state, ver, url} 同旧接口（功能码 37）：
 * pageIndex = state，pageSize = ver，keyword = url
 */
public final class MapQueryRequest extends MapRequest {
	private int mapId;

	/** @param mapId 本地数据的版本 */
	public final void setMapId(int mapId) {
		this.mapId = mapId;
	}

	@Override
	public final String getPath() {
		return ApiPaths.LARGE_IMAGE;
	}

	@Override
	public final Map buildParams() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("ver", String.valueOf(mapId));
		return params;
	}

	@Override
	public final BaseResponse2 parse(InputStream content, String charset) throws ServiceException {
		PagingResponse response = new PagingResponse();
		response.setCharset(charset);
		JSONObject rm = (JSONObject) JsonRequest.readRm(content, response);
		if (rm != null) {
			response.setPageIndex(rm.optInt("state"));
			response.setPageSize(rm.optInt("ver"));
			response.setKeyword(rm.optString("url", null));
		}
		return response;
	}
}
