/*
 * Wraps an UnreadMessageCount summary from a reply; getErrorResId returns 0.
 */
package com.lordatec.flynavi.common.protocol.response;

import com.lordatec.flynavi.model.UnreadMessageCount;

public final class CheckMessageRepMessage extends BaseRepMessage {

	private UnreadMessageCount messageSummary;

	public final void setMessageSummary(UnreadMessageCount messageSummary) {
		this.messageSummary = messageSummary;
	}

	@Override
	public final int getErrorResId(int errorCode) {
		return 0;
	}

	@Override
	public final String toString() {
		// Labels the summary unReadMessageNum and prints it through its own toString, or null if
		// it was never set.
		return "CheckMessageRepMessage [unReadMessageNum=" + messageSummary + "]";
	}
}
