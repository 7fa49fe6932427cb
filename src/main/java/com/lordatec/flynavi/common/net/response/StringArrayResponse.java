/*
 * Holds an array of strings from a reply; the setter stores the array as passed, without copying
 * it.
 */
package com.lordatec.flynavi.common.net.response;

public final class StringArrayResponse extends BaseResponse2 {

	private String[] values;

	public final void setValues(String[] values) {
		this.values = values;
	}

	public final String[] getValues() {
		return values;
	}

}
