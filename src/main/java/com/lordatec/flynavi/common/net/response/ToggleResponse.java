/*
 * Reply whose payload is one enabled flag, explicitly false until set.
 */
package com.lordatec.flynavi.common.net.response;

public final class ToggleResponse extends BaseResponse2 {

	private boolean enabled = false;

	public final void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	public final boolean isEnabled() {
		return enabled;
	}

}
