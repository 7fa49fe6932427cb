/*
 * Holds a long timestamp, 0 until set; getErrorResId throws.
 */
package com.lordatec.flynavi.common.protocol.response;

public final class TimestampRepMessage extends BaseRepMessage {

	private long timestamp;

	public final void setTimestamp(long timestamp) {
		this.timestamp = timestamp;
	}
	
}
