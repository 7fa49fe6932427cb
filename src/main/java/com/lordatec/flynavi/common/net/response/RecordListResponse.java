/*
 * Carries an untyped list of records together with the inherited result code and charset.
 */
package com.lordatec.flynavi.common.net.response;

import java.util.List;

public final class RecordListResponse extends BaseResponse2 {

	private List records;

	public final void setRecords(List records) {
		this.records = records;
	}

	public final List getRecords() {
		return records;
	}

}
