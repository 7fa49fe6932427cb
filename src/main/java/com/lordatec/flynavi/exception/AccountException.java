package com.lordatec.flynavi.exception;

/**
 * 帐号错误：会话已失效（在别处登录，服务器返回 9），需要重新登录。
 */
public class AccountException extends RuntimeException {
	private static final long serialVersionUID = 1L;

	public AccountException() {
		super();
	}
}
