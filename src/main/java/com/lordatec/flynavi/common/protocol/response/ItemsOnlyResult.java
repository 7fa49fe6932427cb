/*
 * Response message whose only own state is a raw item list set through setItems.
 */
package com.lordatec.flynavi.common.protocol.response;

import java.util.List;

public final class ItemsOnlyResult extends BaseRepMessage{

	private List items;
	
	public final void setItems(List list){
		items = list;
	}
	
}
