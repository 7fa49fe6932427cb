/*
 * Holds a timestamped map of entries with an enabled flag. The flag starts false, the timestamp at
 * 0 and the map at null until each is set.
 */
package com.lordatec.flynavi.common.net.response;

import java.util.Map;

public final class TimedEntryResponse extends BaseResponse2 {

	private boolean enabled;

	private long timestamp;

	private Map entries;

	public final void setTimestamp(long timestamp) {
		this.timestamp = timestamp;
	}

	public final long getTimestamp() {
		return timestamp;
	}

	public final Map getEntries() {
		return entries;
	}

	public final void setEntries(Map entries) {
		this.entries = entries;
	}

	public final boolean isEnabled() {
		return enabled;
	}

	public final void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

}
