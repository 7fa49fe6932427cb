/*
 * Holds an enabled flag, false until setEnabled runs and readable through isEnabled; getErrorResId
 * always returns 0.
 */
package com.lordatec.flynavi.common.protocol.response;

public final class ToggleRepMessage extends BaseRepMessage {
	
	private boolean enabled = false;

	@Override
	public final int getErrorResId(int errorCode) {
		return 0;
	}

	public final void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	public final boolean isEnabled() {
		return enabled;
	}
}
