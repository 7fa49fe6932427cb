/*
 * Holds a deleted flag; the inherited getErrorResId throws if called.
 */
package com.lordatec.flynavi.common.protocol.response;

public final class DeletedRepMessage extends BaseRepMessage {

	private boolean deleted;

	public final void setDeleted(boolean deleted) {
		this.deleted = deleted;
	}

}
