/*
 * Carries no data beyond resultCode; getErrorResId always returns 0.
 */
package com.lordatec.flynavi.common.protocol.response;

public final class EmptyRepMessage extends BaseRepMessage {

	@Override
	public final int getErrorResId(int errorCode) {
		return 0;
	}
}
