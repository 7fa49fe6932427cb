/*
 * Carries an untyped list of entries together with the inherited result code and charset.
 */
package com.lordatec.flynavi.common.net.response;

import java.util.List;

public final class EntryListResponse extends BaseResponse2 {

	private List entries;

	public final void setEntries(List entries) {
		this.entries = entries;
	}

	public final List getEntries() {
		return entries;
	}

}
