/*
 * Reply whose payload is a single name string, null until set.
 */
package com.lordatec.flynavi.common.net.response;

public final class NameResponse extends BaseResponse2 {

	private String name;

	public final void setName(String name) {
		this.name = name;
	}

	public final String getName() {
		return name;
	}

}
