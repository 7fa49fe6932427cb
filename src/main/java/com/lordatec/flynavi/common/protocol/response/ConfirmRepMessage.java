/*
 * Holds a confirmed flag, false by default; the inherited getErrorResId throws.
 */
package com.lordatec.flynavi.common.protocol.response;

public final class ConfirmRepMessage extends BaseRepMessage {
	
	private boolean confirmed;

	public final void setConfirmed(boolean confirmed) {
		this.confirmed = confirmed;
	}

}
