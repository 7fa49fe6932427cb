/*
 * Holds one RTMessage with its index and the total count, all set through setters; getErrorResId
 * is inherited and throws.
 */
package com.lordatec.flynavi.common.protocol.response;

import com.lordatec.flynavi.model.RTMessage;

public final class RtMessageRepMessage extends BaseRepMessage {

	private RTMessage message;

	private int total;

	private int index;

	public final void setMessage(RTMessage message) {
		this.message = message;
	}

	public final void setIndex(int index) {
		this.index = index;
	}

	public final void setTotal(int total) {
		this.total = total;
	}

}
