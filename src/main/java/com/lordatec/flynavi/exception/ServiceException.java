package com.lordatec.flynavi.exception;

/**
 * 服务器或协议错误：服务器返回了失败的结果，或应答无法解析。
 * errorResId 是可显示给用户的错误提示（字符串资源），没有时为 -1。
 */
public class ServiceException extends RuntimeException {
	private static final long serialVersionUID = 1L;

	private int errorResId = -1;

	public ServiceException() {
		super();
	}

	public ServiceException(String message) {
		super(message);
	}

	public ServiceException(Throwable cause) {
		super(cause);
	}

	public ServiceException(String message, Throwable cause) {
		super(message, cause);
	}

	public ServiceException(int errorResId) {
		super();
		this.errorResId = errorResId;
	}

	public int getErrorResId() {
		return errorResId;
	}
}
