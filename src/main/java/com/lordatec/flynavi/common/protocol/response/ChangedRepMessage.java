/*
 * Holds a changed flag from a reply, false until setChanged runs; getErrorResId always returns 0.
 */
package com.lordatec.flynavi.common.protocol.response;

public final class ChangedRepMessage extends BaseRepMessage {
	
	private boolean changed = false;

	@Override
	public final int getErrorResId(int errorCode) {
		return 0;
	}

	public final void setChanged(boolean changed) {
		this.changed = changed;
	}
}
