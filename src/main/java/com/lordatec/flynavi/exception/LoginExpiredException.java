package com.lordatec.flynavi.exception;

/**
 * 登录已过期（服务器返回 8）。
 */
public class LoginExpiredException extends RuntimeException {
	private static final long serialVersionUID = 1L;

	public LoginExpiredException() {
		super();
	}
}
