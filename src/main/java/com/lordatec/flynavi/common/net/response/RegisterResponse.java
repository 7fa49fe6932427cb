/*
 * Result of a registration request: the new user's info, a server message, a session id and an
 * error code, which getErrorMessageRes maps to a string resource.
 */
package com.lordatec.flynavi.common.net.response;

import android.util.SparseIntArray;

import com.lordatec.flynavi.R;
import com.lordatec.flynavi.model.UserInfo;

public final class RegisterResponse extends BaseResponse2 {

	/**
	 * Codes are appended in ascending order, which suits SparseIntArray.append. Codes 20 and 25
	 * share one message.
	 */
	private static final SparseIntArray errorMessages = new SparseIntArray();
	static {
		errorMessages.append(-1, R.string.regist_req_other_error);
		errorMessages.append(5, R.string.regist_req_nike_name_exist_error);
		errorMessages.append(10, R.string.regist_req_email_exist_error);
		errorMessages.append(15, R.string.regist_req_mobile_exist_error);
		errorMessages.append(20, R.string.regist_req_verification_code_error);
		errorMessages.append(25, R.string.regist_req_verification_code_error);
		errorMessages.append(35, R.string.regist_req_nike_name_contain_sensitive_error);
	}

	private UserInfo userInfo;
	private String message;
	private int errorCode;
	private String sessionId;

	public final UserInfo getUserInfo() {
		return userInfo;
	}

	public final void setUserInfo(UserInfo userInfo) {
		this.userInfo = userInfo;
	}

	public final String getMessage() {
		return message;
	}

	public final void setMessage(String message) {
		this.message = message;
	}

	public final int getErrorCode() {
		return errorCode;
	}

	public final void setErrorCode(int errorCode) {
		this.errorCode = errorCode;
	}

	public final int getErrorMessageRes() {
		// Unknown codes fall back to regist_req_other_error. Because errorCode starts at 0, which
		// has no entry, an unset code also gives that message, as does -1.
		return errorMessages.get(errorCode, R.string.regist_req_other_error);
	}

	public final void setSessionId(String sessionId) {
		this.sessionId = sessionId;
	}

}
