package com.lordatec.flynavi.exception;

/**
 * 令牌已过期。
 */
public class TokenExpiredException extends RuntimeException {
	private static final long serialVersionUID = 1L;

	public TokenExpiredException() {
		super();
	}
}
