/*
 * Push message holder whose fields are set through setters and shown through toString; readState
 * starts at 1, while the other ints start at 0.
 */
package com.lordatec.flynavi.model;

public final class PushMessage {
	private int id = 0;
	private String rtUid = null;
	private String content = null;
	private int readState = 1;
	private String createTime = null;
	private int type = 0;

	public final void setId(int id) {
		this.id = id;
	}

	public final void setContent(String content) {
		this.content = content;
	}

	public final void setReadState(int readState) {
		this.readState = readState;
	}

	public final void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public final void setType(int type) {
		this.type = type;
	}

	/**
	 * rtUid has no setter, so it prints as null, e.g. Message [id=0, rtUid=null, ...].
	 */
	@Override
	public final String toString() {
		return "Message [" + "id=" + id + ", " + "rtUid=" + rtUid + ", "
				+ "content=" + content + ", " + "readState=" + readState + ", "
				+ "createTime=" + createTime + ", " + "type=" + type + "]";
	}

}
