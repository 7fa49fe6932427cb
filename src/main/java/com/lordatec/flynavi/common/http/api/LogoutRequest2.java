package com.lordatec.flynavi.common.http.api;

import com.lordatec.flynavi.common.net.response.BaseResponse2;
import com.lordatec.flynavi.common.net.response.EmptyResponse;

import org.json.JSONObject;

/**
 * 注销（令牌在 sid 中）
 */
public final class LogoutRequest2 extends JsonRequest {

	@Override
	public final String getPath() {
		return ApiPaths.LOGOUT;
	}

	@Override
	protected final JSONObject buildJson() {
		return new JSONObject();
	}

	@Override
	protected final BaseResponse2 createResponse() {
		return new EmptyResponse();
	}

	@Override
	protected final void readResult(Object rm, BaseResponse2 response) {
	}
}
