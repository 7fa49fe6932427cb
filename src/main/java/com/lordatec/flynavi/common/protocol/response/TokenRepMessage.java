/*
 * Holds a token string, null until set; getErrorResId throws.
 */
package com.lordatec.flynavi.common.protocol.response;

public final class TokenRepMessage extends BaseRepMessage {
	
	private String token = null;

	public final void setToken(String token) {
		this.token = token;
	}

}
