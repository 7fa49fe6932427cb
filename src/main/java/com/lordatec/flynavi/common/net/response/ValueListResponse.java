/*
 * Carries an untyped list of values together with the inherited result code and charset.
 */
package com.lordatec.flynavi.common.net.response;

import java.util.List;

public final class ValueListResponse extends BaseResponse2 {

	private List valueList;

	public final void setValueList(List valueList) {
		this.valueList = valueList;
	}

	public final List getValueList() {
		return valueList;
	}

}
