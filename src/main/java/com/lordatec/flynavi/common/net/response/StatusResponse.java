/*
 * Reply whose payload is a single active flag, false until set.
 */
package com.lordatec.flynavi.common.net.response;

public final class StatusResponse extends BaseResponse2 {

	private boolean active;

	public final void setActive(boolean active) {
		this.active = active;
	}

	public final boolean isActive() {
		return active;
	}

}
