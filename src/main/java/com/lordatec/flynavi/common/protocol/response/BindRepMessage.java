/*
 * Holds a bind reply's result, default 1, and maps bind error codes to string resources.
 */
package com.lordatec.flynavi.common.protocol.response;

import com.lordatec.flynavi.R;

import java.util.HashMap;
import java.util.Map;

public final class BindRepMessage extends BaseRepMessage {
	
	/**
	 * Codes 20 and 25 share bind_req_verification_code_error; keys are autoboxed Integers, which
	 * match the int that getErrorResId passes to containsKey.
	 */
	private static final Map errorResMap2 = new HashMap();
	static {
		errorResMap2.put(2, Integer.valueOf(R.string.bind_req_password_error));
		errorResMap2.put(10, Integer.valueOf(R.string.bind_req_email_exist_error));
		errorResMap2.put(20, Integer.valueOf(R.string.bind_req_verification_code_error));
		errorResMap2.put(15, Integer.valueOf(R.string.bind_req_mobil_exist_error));
		errorResMap2.put(25, Integer.valueOf(R.string.bind_req_verification_code_error));
	}
	
	private int result = 1;

	@Override
	public final int getErrorResId(int errorCode) {
		// Codes outside 2, 10, 15, 20 and 25, including the base table's session codes 8 and 9,
		// give req_unknow_error.
		return errorResMap2.containsKey(errorCode) ? (Integer)errorResMap2.get(errorCode) : R.string.req_unknow_error;
	}
	
	public final void setResult(int result) {
		this.result = result;
	}

}
