package com.lordatec.flynavi.exception;

/**
 * 请求被服务器拒绝（参数错误等）。
 */
public class RequestException extends RuntimeException {
	private static final long serialVersionUID = 1L;

	public RequestException(String message) {
		super(message);
	}
}
