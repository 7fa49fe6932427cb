package com.lordatec.flynavi.exception;

/**
 * 网络错误：连接不上服务器或读写失败。
 */
public class NetworkException extends RuntimeException {
	private static final long serialVersionUID = 1L;

	public NetworkException() {
		super();
	}

	public NetworkException(Throwable cause) {
		super(cause);
	}
}
