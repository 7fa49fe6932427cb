/*
 * Carries an untyped list of items alongside the inherited result code and charset.
 */
package com.lordatec.flynavi.common.net.response;

import java.util.List;

public final class CollectionResponse extends BaseResponse2 {

	List items;

	public final void setItems(List items) {
		this.items = items;
	}

	public final List getItems() {
		return items;
	}

}
