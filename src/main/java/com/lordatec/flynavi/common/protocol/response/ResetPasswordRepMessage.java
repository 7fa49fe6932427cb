/*
 * Holds a reset-password reply with a step and a result, and maps its error codes to string
 * resources.
 */
package com.lordatec.flynavi.common.protocol.response;

import com.lordatec.flynavi.R;

import java.util.HashMap;
import java.util.Map;

public final class ResetPasswordRepMessage extends BaseRepMessage {
	
	private static final Map errorResMap = new HashMap();
	static {
		errorResMap.put(2, Integer.valueOf(R.string.reset_password_req_verification_code_error));
		errorResMap.put(3, Integer.valueOf(R.string.reset_password_req_not_regist_error));
	}
	
	/**
	 * step and result are primitives that read 0 until their setters run.
	 */
	private int step;

	private int result;

	public final int getResult() {
		return result;
	}


	@Override
	public final int getErrorResId(int errorCode) {
		// Code 2 gives the verification code error, 3 the not-registered error, and any other code
		// req_unknow_error.
		return errorResMap.containsKey(errorCode) ? (Integer)errorResMap.get(errorCode) : R.string.req_unknow_error;
	}


	public final void setResult(int result) {
		this.result = result;
	}

	public final void setStep(int step) {
		this.step = step;
	}

}
