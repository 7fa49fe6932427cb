/*
 * Holds a single flag, false by default; the inherited getErrorResId throws.
 */
package com.lordatec.flynavi.common.protocol.response;

public final class FlagRepMessage extends BaseRepMessage {
	
	private boolean flag;

	public final void setFlag(boolean flag) {
		this.flag = flag;
	}

}
