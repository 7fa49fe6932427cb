/*
 * Carries an untyped list of results together with the inherited result code and charset.
 */
package com.lordatec.flynavi.common.net.response;

import java.util.List;

public final class ResultListResponse extends BaseResponse2 {

	private List results;

	public final void setResults(List results) {
		this.results = results;
	}

	public final List getResults() {
		return results;
	}

}
