/*
 * Holds a raw list of groups from a reply; getErrorResId always returns 0.
 */
package com.lordatec.flynavi.common.protocol.response;

import java.util.List;

public final class GroupListRepMessage extends BaseRepMessage {
	
	private List groups;

	@Override
	public final int getErrorResId(int errorCode) {
		return 0;
	}

	public final void setGroups(List groups) {
		this.groups = groups;
	}

}
