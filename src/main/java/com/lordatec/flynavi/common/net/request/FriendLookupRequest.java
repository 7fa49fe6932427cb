package com.lordatec.flynavi.common.net.request;

import com.lordatec.flynavi.common.http.api.JsonRequest;
import com.lordatec.flynavi.common.net.response.BaseResponse2;
import com.lordatec.flynavi.common.net.response.FriendResponse;
import com.lordatec.flynavi.common.util.JoinUtils;
import com.lordatec.flynavi.model.FriendInfo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 按用户编号加好友（新接口，路径同旧接口功能码 50），应答 rm 为加上的好友
 */
public final class FriendLookupRequest extends JsonRequest {
	private String[] ids;

	public final void setIds(String[] ids) {
		this.ids = ids;
	}

	@Override
	public final String getPath() {
		return ApiRequest.addFriendsUrl;
	}

	@Override
	protected final JSONObject buildJson() throws JSONException {
		return new JSONObject().put("friendIds", JoinUtils.joinWithSeparator(ids, "-"));
	}

	@Override
	protected final BaseResponse2 createResponse() {
		return new FriendResponse();
	}

	@Override
	protected final void readResult(Object rm, BaseResponse2 response) throws JSONException {
		if (rm instanceof JSONObject) {
			((FriendResponse) response).setFriend(FriendInfo.fromJson2((JSONObject) rm));
		}
	}
}
