package com.lordatec.flynavi.common.net.request;

import com.lordatec.flynavi.common.http.api.JsonRequest;
import com.lordatec.flynavi.common.net.response.BaseResponse2;
import com.lordatec.flynavi.common.net.response.ItemListResponse;
import com.lordatec.flynavi.model.UserInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 按账号、昵称或手机号查找用户（新接口），字段同旧接口（功能码 53）
 */
public final class FriendSearchRequest extends JsonRequest {
	private String keyword;

	public final void setKeyword(String keyword) {
		this.keyword = keyword;
	}

	@Override
	public final String getPath() {
		return ApiRequest.searchUserUrl;
	}

	@Override
	protected final JSONObject buildJson() throws JSONException {
		return new JSONObject().put("content", keyword);
	}

	@Override
	protected final BaseResponse2 createResponse() {
		return new ItemListResponse();
	}

	@Override
	protected final void readResult(Object rm, BaseResponse2 response) throws JSONException {
		JSONArray array = (JSONArray) rm;
		List<UserInfo> users = new ArrayList<UserInfo>();
		for (int i = 0; i < array.length(); i++) {
			JSONObject json = array.getJSONObject(i);
			UserInfo user = new UserInfo();
			user.setRtUid(json.getString("uuid"));
			user.setNickName(json.getString("nickName"));
			user.setGrade(json.getInt("grade"));
			user.setFriend(json.getBoolean("isFriend"));
			user.setBigHeadImgUrl(json.optString("headBigUrl", null));
			user.setSmallHeadImgUrl(json.optString("headsmallUrl", null));
			users.add(user);
		}
		((ItemListResponse) response).setItems(users);
	}
}
