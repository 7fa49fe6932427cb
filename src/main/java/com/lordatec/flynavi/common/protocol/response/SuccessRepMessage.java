/*
 * Holds a success flag, false by default; getErrorResId throws.
 */
package com.lordatec.flynavi.common.protocol.response;

public final class SuccessRepMessage extends BaseRepMessage {
	
	private boolean success;

	public final void setSuccess(boolean success) {
		this.success = success;
	}

}
