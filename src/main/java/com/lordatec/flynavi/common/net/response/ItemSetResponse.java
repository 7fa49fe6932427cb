/*
 * Holds an untyped list of items supplied through its setter.
 */
package com.lordatec.flynavi.common.net.response;

import java.util.List;

public final class ItemSetResponse extends BaseResponse2 {

	private List items;

	public final void setItems(List items) {
		this.items = items;
	}

}
