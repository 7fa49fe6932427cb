package com.lordatec.flynavi.common.net.request;

import com.lordatec.flynavi.common.http.api.JsonRequest;
import com.lordatec.flynavi.common.net.response.BaseResponse2;
import com.lordatec.flynavi.common.net.response.FriendDetailResponse;
import com.lordatec.flynavi.model.FriendInfo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 好友详情（/user/getuserdet.do，以 friendId 查询），应答 rm 为好友，不是好友时为空
 */
public final class FriendDetailRequest extends JsonRequest {
	private String friendId;

	public final void setFriendId(String friendId) {
		this.friendId = friendId;
	}

	@Override
	public final String getPath() {
		return ApiRequest.getUserDetailUrl;
	}

	@Override
	protected final JSONObject buildJson() throws JSONException {
		return new JSONObject().put("friendId", friendId);
	}

	@Override
	protected final BaseResponse2 createResponse() {
		return new FriendDetailResponse();
	}

	@Override
	protected final void readResult(Object rm, BaseResponse2 response) throws JSONException {
		((FriendDetailResponse) response).setFriend(FriendInfo.fromJson2((JSONObject) rm));
	}
}
