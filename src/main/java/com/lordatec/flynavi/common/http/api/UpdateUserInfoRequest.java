package com.lordatec.flynavi.common.http.api;

import com.lordatec.flynavi.common.net.response.BaseResponse2;
import com.lordatec.flynavi.common.net.response.ModifyUserResponse;
import com.lordatec.flynavi.model.UserInfo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 修改用户信息（/user/updateuser.do）：改密码、绑定手机/邮箱或修改资料，字段同旧接口功能码 14、15、13
 */
public final class UpdateUserInfoRequest extends JsonRequest {
	private String password;
	private String phoneNum;
	private int phoneCode;
	private UserInfo userInfo;

	public final void setPassword(String password) {
		this.password = password;
	}

	public final void setPhoneNum(String phoneNum) {
		this.phoneNum = phoneNum;
	}

	public final void setphoneCode(int phoneCode) {
		this.phoneCode = phoneCode;
	}

	public final void setUserInfo(UserInfo userInfo) {
		this.userInfo = userInfo;
	}

	@Override
	public final String getPath() {
		return ApiPaths.UPDATE_USER;
	}

	@Override
	protected final JSONObject buildJson() throws JSONException {
		JSONObject json = new JSONObject();
		if (password != null) {
			json.put("password", password);
		}
		if (phoneNum != null) {
			if (phoneNum.contains("@")) {
				json.put("email", phoneNum);
				json.put("emailcode", phoneCode);
			} else {
				json.put("phoneNum", phoneNum);
				json.put("phcode", phoneCode);
			}
		}
		if (userInfo != null) {
			json.put("nickName", userInfo.getNickName());
			json.put("sex", userInfo.getSex());
			json.put("birthday", userInfo.getBirthday() == null ? JSONObject.NULL : userInfo.getBirthday().getTime());
			json.put("headImage", userInfo.getHeadImage());
			json.put("province", userInfo.getProvince());
			json.put("city", userInfo.getCity());
			json.put("picId", userInfo.getPicId());
		}
		return json;
	}

	@Override
	protected final BaseResponse2 createResponse() {
		return new ModifyUserResponse();
	}

	@Override
	protected final void readResult(Object rm, BaseResponse2 response) {
		// rm 1 成功，其他为错误码
		ModifyUserResponse resp = (ModifyUserResponse) response;
		int result = ((Number) rm).intValue();
		if (result == 1) {
			resp.markSuccess();
		} else {
			resp.setErrorCode(result);
		}
	}
}
