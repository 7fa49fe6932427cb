/*
 * Holds a raw items list, null until set; getErrorResId always returns 0.
 */
package com.lordatec.flynavi.common.protocol.response;

import java.util.List;

public final class ItemListRepMessage extends BaseRepMessage {

	private List items = null;

	@Override
	public final int getErrorResId(int errorCode) {
		return 0;
	}

	public final void setItems(List items) {
		this.items = items;
	}

}
