package com.lordatec.flynavi.common.http.api;

import org.apache.http.HttpEntity;

/**
 * POST 请求：请求体由 {@link #buildEntity()} 给出
 */
public abstract class PostRequest extends ApiRequest {

	@Override
	public String getMethod() {
		return "post";
	}

	public abstract HttpEntity buildEntity();
}
