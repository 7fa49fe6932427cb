/*
 * Holds a valid flag, false by default; getErrorResId throws.
 */
package com.lordatec.flynavi.common.protocol.response;

public final class ValidRepMessage extends BaseRepMessage {

	private boolean valid;

	public final void setValid(boolean valid) {
		this.valid = valid;
	}

}
