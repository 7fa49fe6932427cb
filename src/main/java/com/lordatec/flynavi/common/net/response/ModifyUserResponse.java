/*
 * Holds the outcome of a user-modification request as a success flag and a server error code. The
 * code becomes a string resource in two steps: the request id picks a per-request code table, then
 * the code is looked up there, with a generic unknown-error string as the fallback.
 */
package com.lordatec.flynavi.common.net.response;

import android.annotation.SuppressLint;

import com.lordatec.flynavi.R;

import java.util.HashMap;
import java.util.Map;

@SuppressLint("UseSparseArrays")
public final class ModifyUserResponse extends BaseResponse2 {

	/**
	 * Keys 100, 101 and 102 select the user, password and bind tables; each value is one of those
	 * inner maps.
	 */
	private static final Map nestedErrorMessages = new HashMap();

	private static final Map userErrorMessages = new HashMap();
	private static final Map passwordErrorMessages = new HashMap();
	private static final Map bindErrorMessages = new HashMap();

	/**
	 * Starts as a resource id rather than a server code until setErrorCode replaces it.
	 */
	private int errorCode = R.string.modify_user_req_other_error;
	private boolean success;

	static {
		userErrorMessages.put(2, R.string.modify_user_req_password_error);
		userErrorMessages.put(5, R.string.modify_user_req_nike_name_exist_error);
		userErrorMessages.put(35, R.string.modify_user_req_nike_name_contain_sensitive_error);

		passwordErrorMessages.put(2, R.string.modify_password_req_password_error);

		bindErrorMessages.put(2, R.string.bind_req_password_error);
		bindErrorMessages.put(10, R.string.bind_req_email_exist_error);
		bindErrorMessages.put(20, R.string.bind_req_verification_code_error);
		bindErrorMessages.put(15, R.string.bind_req_mobil_exist_error);
		// Codes 20 and 25 both map to the same verification-code message.
		bindErrorMessages.put(25, R.string.bind_req_verification_code_error);

		nestedErrorMessages.put(100, userErrorMessages);
		nestedErrorMessages.put(101, passwordErrorMessages);
		nestedErrorMessages.put(102, bindErrorMessages);
	}

	public final boolean isSuccess() {
		return success;
	}

	public final void markSuccess() {
		this.success = true;
	}

	/**
	 * requestId must be 100, 101 or 102, as the table it picks is used without a null check.
	 * Example: requestId 102 with errorCode 15 gives bind_req_mobil_exist_error, while errorCode 3
	 * gives req_unknow_error.
	 */
	public final int getErrorMessageRes(int requestId) {
		return ((Map) nestedErrorMessages.get(requestId)).containsKey(errorCode) ? (Integer) ((Map) nestedErrorMessages
				.get(requestId)).get(errorCode) : R.string.req_unknow_error;
	}

	public final void setErrorCode(int errorCode) {
		this.errorCode = errorCode;
	}

}
