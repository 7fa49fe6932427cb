/*
 * Response message pairing a raw item list with a page number; page starts at 0 and items at null.
 */
package com.lordatec.flynavi.common.protocol.response;

import java.util.List;

public final class PagedItemsResult extends BaseRepMessage{

	private int page = 0;
	private List items = null;

	public final void setItems(List list){
		items = list;
	}

	public final void setPage(int p){
		this.page = p;
	}
	

}
