/*
 * Holds one UserInfo from a reply, next to the result code and charset inherited from
 * BaseResponse2.
 */
package com.lordatec.flynavi.common.net.response;

import com.lordatec.flynavi.model.UserInfo;

public final class UserInfoResponse extends BaseResponse2 {

	private UserInfo userInfo;

	public final void setUserInfo(UserInfo userInfo) {
		this.userInfo = userInfo;
	}

	public final UserInfo getUserInfo() {
		return userInfo;
	}

}
