package com.lordatec.flynavi.exception;

/**
 * 没有可用的会话（取不到用户的 uid）。
 */
public class SessionException extends RuntimeException {
	private static final long serialVersionUID = 1L;

	public SessionException() {
		super();
	}
}
