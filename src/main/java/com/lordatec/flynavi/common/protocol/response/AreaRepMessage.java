/*
 * Wraps one Area from a reply, with getErrorResId always returning 0 instead of a resource id.
 */
package com.lordatec.flynavi.common.protocol.response;

import com.lordatec.flynavi.model.Area;

public final class AreaRepMessage extends BaseRepMessage {

	private Area area = null;

	@Override
	public final int getErrorResId(int errorCode) {
		return 0;
	}

	public final void setArea(Area area) {
		this.area = area;
	}

	public final Area getArea() {
		return area;
	}
}
