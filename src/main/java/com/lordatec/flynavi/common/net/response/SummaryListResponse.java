/*
 * Carries an untyped list of summaries together with the inherited result code and charset.
 */
package com.lordatec.flynavi.common.net.response;

import java.util.List;

public final class SummaryListResponse extends BaseResponse2 {

	private List summaries;

	public final void setSummaries(List summaries) {
		this.summaries = summaries;
	}

	public final List getSummaries() {
		return summaries;
	}

}
