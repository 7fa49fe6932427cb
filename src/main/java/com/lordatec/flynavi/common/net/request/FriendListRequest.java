package com.lordatec.flynavi.common.net.request;

import com.lordatec.flynavi.common.http.api.JsonRequest;
import com.lordatec.flynavi.common.net.response.BaseResponse2;
import com.lordatec.flynavi.common.net.response.ObjectListResponse;
import com.lordatec.flynavi.model.FriendInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的好友列表（新接口），字段同旧接口（功能码 49）
 */
public final class FriendListRequest extends JsonRequest {
	private FriendListType type = FriendListType.ALL;

	public final void setType(FriendListType type) {
		this.type = type;
	}

	@Override
	public final String getPath() {
		return ApiRequest.queryMyFriendsUrl;
	}

	@Override
	protected final JSONObject buildJson() throws JSONException {
		return new JSONObject().put("type", type.value);
	}

	@Override
	protected final BaseResponse2 createResponse() {
		return new ObjectListResponse();
	}

	@Override
	protected final void readResult(Object rm, BaseResponse2 response) throws JSONException {
		JSONArray array = (JSONArray) rm;
		List<FriendInfo> friends = new ArrayList<FriendInfo>();
		for (int i = 0; i < array.length(); i++) {
			friends.add(FriendInfo.fromJson2(array.getJSONObject(i)));
		}
		((ObjectListResponse) response).setObjects(friends);
	}
}
