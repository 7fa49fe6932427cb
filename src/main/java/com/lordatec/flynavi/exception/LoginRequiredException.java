package com.lordatec.flynavi.exception;

/**
 * 需要登录：取不到帐号的令牌，或保存的密码已不能登录。
 */
public class LoginRequiredException extends RuntimeException {
	private static final long serialVersionUID = 1L;

	public LoginRequiredException() {
		super();
	}
}
