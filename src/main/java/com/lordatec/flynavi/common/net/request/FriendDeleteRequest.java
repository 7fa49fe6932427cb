package com.lordatec.flynavi.common.net.request;

import com.lordatec.flynavi.common.http.api.JsonRequest;
import com.lordatec.flynavi.common.net.response.BaseResponse2;
import com.lordatec.flynavi.common.net.response.EmptyResponse;
import com.lordatec.flynavi.common.util.JoinUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 删除好友（新接口），字段同旧接口（功能码 52）
 */
public final class FriendDeleteRequest extends JsonRequest {
	private String[] ids;

	public final void setIds(String[] ids) {
		this.ids = ids;
	}

	@Override
	public final String getPath() {
		return ApiRequest.deleteMyFriendsUrl;
	}

	@Override
	protected final JSONObject buildJson() throws JSONException {
		return new JSONObject().put("friendIds", JoinUtils.joinWithSeparator(ids, "-"));
	}

	@Override
	protected final BaseResponse2 createResponse() {
		return new EmptyResponse();
	}

	@Override
	protected final void readResult(Object rm, BaseResponse2 response) {
	}
}
