/*
 * Holds a token string from a reply, null until setToken is called.
 */
package com.lordatec.flynavi.common.net.response;

public final class TokenResponse extends BaseResponse2 {

	private String token = null;

	public final void setToken(String token) {
		this.token = token;
	}

	public final String getToken() {
		return token;
	}

}
