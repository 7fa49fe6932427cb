/*
 * Holds a text string from a reply; getErrorResId always returns 0.
 */
package com.lordatec.flynavi.common.protocol.response;

public final class TextRepMessage extends BaseRepMessage {
	
	private String text;

	@Override
	public final int getErrorResId(int errorCode) {
		return 0;
	}

	public final void setText(String text) {
		this.text = text;
	}

}
