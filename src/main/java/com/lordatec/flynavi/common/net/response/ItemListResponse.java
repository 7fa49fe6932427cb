/*
 * Carries an untyped list of items together with the inherited result code and charset.
 */
package com.lordatec.flynavi.common.net.response;

import java.util.List;

public final class ItemListResponse extends BaseResponse2 {

	private List items;

	public final void setItems(List items) {
		this.items = items;
	}

	public final List getItems() {
		return items;
	}

}
