package com.lordatec.flynavi.common.http.api;

import com.lordatec.flynavi.common.net.response.BaseResponse2;
import com.lordatec.flynavi.common.net.response.UserInfoResponse;

import com.lordatec.flynavi.model.UserInfo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用户详细信息
 */
public final class UserInfoRequest extends JsonRequest {
	private String userId;

	public final void setUserId(String userId) {
		this.userId = userId;
	}

	@Override
	public final String getPath() {
		return ApiPaths.USER_DETAIL;
	}

	@Override
	protected final JSONObject buildJson() throws JSONException {
		return new JSONObject().put("userId", userId);
	}

	@Override
	protected final BaseResponse2 createResponse() {
		return new UserInfoResponse();
	}

	@Override
	protected final void readResult(Object rm, BaseResponse2 response) throws JSONException {
		((UserInfoResponse) response).setUserInfo(UserInfo.fromJson((JSONObject) rm));
	}
}
