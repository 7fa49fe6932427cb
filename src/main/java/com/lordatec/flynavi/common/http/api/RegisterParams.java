package com.lordatec.flynavi.common.http.api;

/**
 * 注册资料
 */
public final class RegisterParams {
	String nickName;
	String mobile;
	String password;
	String verificationCode;

	public final void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public final void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public final void setPassword(String password) {
		this.password = password;
	}

	public final void setVerificationCode(String verificationCode) {
		this.verificationCode = verificationCode;
	}
}
