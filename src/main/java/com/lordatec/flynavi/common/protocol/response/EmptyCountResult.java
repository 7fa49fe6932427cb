/*
 * Response message with no fields of its own; getErrorResId returns 0 for any code.
 */
package com.lordatec.flynavi.common.protocol.response;

public final class EmptyCountResult extends BaseRepMessage{

	@Override
	public final int getErrorResId(int code) {
		return 0;
	}

}
