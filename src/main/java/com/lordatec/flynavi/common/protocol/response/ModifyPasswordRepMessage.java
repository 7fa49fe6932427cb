/*
 * Holds a password change result, default 1, and maps its error codes to string resources.
 */
package com.lordatec.flynavi.common.protocol.response;

import com.lordatec.flynavi.R;

import java.util.HashMap;
import java.util.Map;

public final class ModifyPasswordRepMessage extends BaseRepMessage {

	private static final Map errorResMap = new HashMap();
	static {
		errorResMap.put(2, Integer.valueOf(R.string.modify_password_req_password_error));
	}

	private int result = 1;

	@Override
	public final int getErrorResId(int errorCode) {
		// Code 2 gives modify_password_req_password_error; every other code gives
		// req_unknow_error.
		return errorResMap.containsKey(errorCode) ? (Integer) errorResMap.get(errorCode) : R.string.req_unknow_error;
	}

	public final void setResult(int result) {
		this.result = result;
	}

}
