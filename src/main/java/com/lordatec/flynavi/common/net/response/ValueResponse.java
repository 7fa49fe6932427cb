/*
 * Holds one string value from a reply, null until setValue runs.
 */
package com.lordatec.flynavi.common.net.response;

public final class ValueResponse extends BaseResponse2 {

	private String value = null;

	public final void setValue(String value) {
		this.value = value;
	}

	public final String getValue() {
		return value;
	}

}
