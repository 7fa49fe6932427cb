package com.lordatec.flynavi.account;

import com.lordatec.flynavi.model.UserInfo;

/**
 * 登录的结果：用户资料和令牌
 */
public final class LoginResult {
	public UserInfo userInfo;
	public String token;
}
