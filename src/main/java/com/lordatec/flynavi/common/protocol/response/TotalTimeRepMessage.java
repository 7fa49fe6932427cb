/*
 * Holds a total count and a timeMillis value, both 0 until set; getErrorResId always returns 0.
 */
package com.lordatec.flynavi.common.protocol.response;

public final class TotalTimeRepMessage extends BaseRepMessage {
	
	private int total = 0;

	private long timeMillis = 0;

	@Override
	public final int getErrorResId(int errorCode) {
		return 0;
	}

	public final void setTimeMillis(long timeMillis) {
		this.timeMillis = timeMillis;
	}

	public final void setTotal(int total) {
		this.total = total;
	}

}
