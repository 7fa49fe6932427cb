/*
 * Holds a UserInfo object and a boxed userId, both null until set; getUserId can return null, and
 * getErrorResId always returns 0.
 */
package com.lordatec.flynavi.common.protocol.response;

import com.lordatec.flynavi.model.UserInfo;

public final class UserInfoRepMessage extends BaseRepMessage {
	
	private UserInfo userInfo = null;
	
	private Long userId = null;

	@Override
	public final int getErrorResId(int errorCode) {
		return 0;
	}

	public final Long getUserId() {
		return userId;
	}

	public final void setUserInfo(UserInfo userInfo) {
		this.userInfo = userInfo;
	}

	public final void setUserId(Long userId) {
		this.userId = userId;
	}

}
