/*
 * Holds a raw histories list, readable and writable; the inherited getErrorResId throws if called.
 */
package com.lordatec.flynavi.common.protocol.response;

import java.util.List;

public final class HistoryListRepMessage extends BaseRepMessage {
	
	private List histories;

	public final List getHistories() {
		return histories;
	}

	public final void setHistories(List histories) {
		this.histories = histories;
	}

}
