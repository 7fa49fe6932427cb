/*
 * Holds a count, 0 until setCount runs; getErrorResId always returns 0.
 */
package com.lordatec.flynavi.common.protocol.response;

public final class CountRepMessage extends BaseRepMessage {

	private int count = 0;

	@Override
	public final int getErrorResId(int errorCode) {
		return 0;
	}

	public final void setCount(int count) {
		this.count = count;
	}
	
}
