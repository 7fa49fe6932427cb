/*
 * Holds a result code that defaults to 1; getErrorResId always returns 0.
 */
package com.lordatec.flynavi.common.protocol.response;

public final class ResultRepMessage extends BaseRepMessage {
	
	private int result = 1;

	@Override
	public final int getErrorResId(int errorCode) {
		return 0;
	}

	public final void setResult(int result) {
		this.result = result;
	}
	
}
