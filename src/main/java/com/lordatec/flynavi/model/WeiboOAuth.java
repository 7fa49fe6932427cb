/*
 * Pairs a user id with an access token; toString prints both values in full.
 */
package com.lordatec.flynavi.model;

public final class WeiboOAuth {
	private String weiboUid;
	private String accessToken;

	
	public final String getWeiboUid() {
		return weiboUid;
	}

	public final void setWeiboUid(String weiboUid) {
		this.weiboUid = weiboUid;
	}

	public final String getAccessToken() {
		return accessToken;
	}

	/**
	 * The token is stored as given, with no trimming or expiry tracking.
	 */
	public final void setAccessToken(String accessToken) {
		this.accessToken = accessToken;
	}

	@Override
	public final String toString() {
		return "WeiboOAuth [ weiboUid=" + weiboUid + ", accessToken=" + accessToken + "]";
	}
}
