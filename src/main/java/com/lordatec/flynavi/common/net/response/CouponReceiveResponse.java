/*
 * Result of a coupon receive request: a success flag, a server message, a coupon count and an
 * error code, which is turned into a string resource for display.
 */
package com.lordatec.flynavi.common.net.response;

import android.util.SparseIntArray;

import com.lordatec.flynavi.R;

public final class CouponReceiveResponse extends BaseResponse2 {

	/**
	 * Maps server error codes to message resources. Keys are appended in ascending order, which
	 * suits SparseIntArray.append.
	 */
	private static final SparseIntArray errorMessages = new SparseIntArray();
	static {
		errorMessages.append(-1, R.string.req_receive_coupon_error_code_default);
		errorMessages.append(2, R.string.req_receive_coupon_error_code_2);
		errorMessages.append(3, R.string.req_receive_coupon_error_code_3);
		errorMessages.append(4, R.string.req_receive_coupon_error_code_4);
		errorMessages.append(5, R.string.req_receive_coupon_error_code_5);
	}

	private int errorCode = -1;
	private boolean success;
	private String message;
	private int couponCount;

	public final void setSuccess(boolean success) {
		this.success = success;
	}

	public final boolean isSuccess() {
		return success;
	}

	public final void setErrorCode(int errorCode) {
		this.errorCode = errorCode;
	}

	public final void setMessage(String message) {
		this.message = message;
	}

	public final String getMessage() {
		return message;
	}

	public final void setCouponCount(int couponCount) {
		this.couponCount = couponCount;
	}

	public final int getCouponCount() {
		return couponCount;
	}

	public final int getErrorMessageRes() {
		// Codes missing from the table fall back to the default message. For example, code 7 gives
		// req_receive_coupon_error_code_default, and so does the initial -1.
		return errorMessages.get(errorCode, R.string.req_receive_coupon_error_code_default);
	}

}
