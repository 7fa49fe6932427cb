/*
 * Holds a raw list set through setList; the inherited getErrorResId throws.
 */
package com.lordatec.flynavi.common.protocol.response;

import java.util.List;

public final class SimpleListRepMessage extends BaseRepMessage {
	
	private List list;

	public final void setList(List list) {
		this.list = list;
	}

}
