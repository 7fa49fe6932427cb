/*
 * Response message holding a raw item list set through setItems; getErrorResId returns 0 for every
 * code.
 */
package com.lordatec.flynavi.common.protocol.response;

import java.util.List;

public final class ItemsCountOnlyResult extends BaseRepMessage{

	private List items;
	

	@Override
	public final int getErrorResId(int code) {
		return 0;
	}
	
	public final void setItems(List list){
		items = list;
	}
	

}
