/*
 * RouteEndpoints extended with a checked flag and a timestamp, which start as false and 0 and are
 * stored as given.
 */
package com.lordatec.flynavi.model;

public final class TimedItem extends RouteEndpoints {

	private boolean checked = false;

	/**
	 * 时间戳
	 */
	private long timestamp = 0;

	public final long getTimestamp() {
		return timestamp;
	}

	public final void setTimestamp(long timestamp) {
		this.timestamp = timestamp;
	}

	public final void setChecked(boolean checked) {
		this.checked = checked;
	}

	public final boolean isChecked() {
		return checked;
	}

}
