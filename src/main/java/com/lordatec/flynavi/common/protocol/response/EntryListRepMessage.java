/*
 * Holds a raw entries list, package-private with only a setter; getErrorResId throws.
 */
package com.lordatec.flynavi.common.protocol.response;

import java.util.List;

public final class EntryListRepMessage extends BaseRepMessage {
	
	List entries;

	public final void setEntries(List entries) {
		this.entries = entries;
	}

}
