package com.lordatec.flynavi.common.http.api;

import com.lordatec.flynavi.common.net.response.BaseResponse2;
import com.lordatec.flynavi.common.net.response.FlagResponse;
import com.lordatec.flynavi.model.FriendInfo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 修改好友（备注名、是否向其共享位置），字段同旧接口（功能码 51）
 */
public final class FriendEditRequest extends JsonRequest {
	public FriendInfo friend;

	@Override
	public final String getPath() {
		return ApiPaths.FRIEND_EDIT;
	}

	@Override
	protected final JSONObject buildJson() throws JSONException {
		JSONObject json = new JSONObject();
		json.put("friendId", friend.getRtUid());
		json.put("isOpenPosition", friend.isShareLoc() ? 1 : 2);
		json.put("friendAlias", friend.getAlias());
		return json;
	}

	@Override
	protected final BaseResponse2 createResponse() {
		return new FlagResponse();
	}

	@Override
	protected final void readResult(Object rm, BaseResponse2 response) {
		((FlagResponse) response).setFlag(((Number) rm).intValue() == 1);
	}
}
