package com.lordatec.flynavi.exception;

/**
 * 服务器返回了某个业务错误码。
 */
public class ErrorCodeException extends ServiceException {
	private static final long serialVersionUID = 1L;

	public enum ErrorCode {
		not_friend, /* 对方不是好友 */
		not_share_location, /* 对方未共享位置 */
	}

	private final ErrorCode errorCode;

	public ErrorCodeException(ErrorCode errorCode) {
		super(errorCode.name());
		this.errorCode = errorCode;
	}

	public ErrorCode getErrorCode() {
		return errorCode;
	}
}
