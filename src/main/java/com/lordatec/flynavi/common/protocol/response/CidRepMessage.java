/*
 * Holds a cid string; getErrorResId is inherited and throws if called.
 */
package com.lordatec.flynavi.common.protocol.response;

public final class CidRepMessage extends BaseRepMessage {
	
	private String cid;

	public final void setCid(String cid) {
		this.cid = cid;
	}

}
