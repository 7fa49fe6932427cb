package com.lordatec.flynavi.common.http.api;

import java.util.Map;

/**
 * GET 请求：查询参数由 {@link #buildParams()} 给出
 */
public abstract class MapRequest extends ApiRequest {

	@Override
	public String getMethod() {
		return "get";
	}

	public abstract Map buildParams();
}
