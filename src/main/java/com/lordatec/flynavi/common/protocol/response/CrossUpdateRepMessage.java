/*
 * Holds a cross update reply: result and version both default to 1, plus a note and a url, each
 * null until set.
 */
package com.lordatec.flynavi.common.protocol.response;

public final class CrossUpdateRepMessage extends BaseRepMessage {

	private int result = 1;

	private int version = 1;

	private String note = null;
	
	private String url = null;

	@Override
	public final int getErrorResId(int errorCode) {
		return 0;
	}

	public final void setUrl(String url) {
		this.url = url;
	}

	public final void setResult(int result) {
		this.result = result;
	}

	public final void setNote(String note) {
		this.note = note;
	}

	public final void setVersion(int version) {
		this.version = version;
	}

	@Override
	public final String toString() {
		// Leaves out note and uses the label CheckCrossUpdateRepMessage, not this class's name.
		return "CheckCrossUpdateRepMessage [result=" + result + ", version=" + version + ", url=" + url + "]";
	}
}
