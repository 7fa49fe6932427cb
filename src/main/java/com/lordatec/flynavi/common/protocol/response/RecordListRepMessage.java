/*
 * Holds a raw records list from a reply, set through setRecords; getErrorResId always returns 0.
 */
package com.lordatec.flynavi.common.protocol.response;

import java.util.List;

public final class RecordListRepMessage extends BaseRepMessage {
	
	private List records;

	@Override
	public final int getErrorResId(int errorCode) {
		return 0;
	}

	public final void setRecords(List records) {
		this.records = records;
	}

}
