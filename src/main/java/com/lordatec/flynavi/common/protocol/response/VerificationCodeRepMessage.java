/*
 * Holds a verification code reply, a send status and a retry count, both readable, and maps its
 * error codes to string resources.
 */
package com.lordatec.flynavi.common.protocol.response;

import com.lordatec.flynavi.R;

import java.util.HashMap;
import java.util.Map;

public final class VerificationCodeRepMessage extends BaseRepMessage {
	
	private static final Map errorResMap = new HashMap();
	static {
		// Codes 2 and 3 both map to req_get_verification_code_failed, so the message cannot tell
		// them apart.
		errorResMap.put(2, Integer.valueOf(R.string.req_get_verification_code_failed));
		errorResMap.put(3, Integer.valueOf(R.string.req_get_verification_code_failed));
	}
	
	private int sendStatus;
	
	private int retryCount;
	

	public final int getSendStatus() {
		return sendStatus;
	}

	@Override
	public final int getErrorResId(int errorCode) {
		// Any other code, such as 7, gives req_unknow_error.
		return errorResMap.containsKey(errorCode) ? (Integer)errorResMap.get(errorCode) : R.string.req_unknow_error;
	}

	public final int getRetryCount() {
		return retryCount;
	}

	public final void setSendStatus(int sendStatus) {
		this.sendStatus = sendStatus;
	}

	public final void setRetryCount(int retryCount) {
		this.retryCount = retryCount;
	}

}
