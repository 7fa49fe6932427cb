package com.lordatec.flynavi.exception;

/**
 * 应用不在前台、也不在导航时不发送请求。
 */
public class InactiveAppException extends RuntimeException {
	private static final long serialVersionUID = 1L;

	public InactiveAppException(String message) {
		super(message);
	}
}
