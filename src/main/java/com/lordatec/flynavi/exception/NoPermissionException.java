package com.lordatec.flynavi.exception;

/**
 * 没有权限（服务器返回 10）。
 */
public class NoPermissionException extends RuntimeException {
	private static final long serialVersionUID = 1L;

	public NoPermissionException() {
		super();
	}
}
