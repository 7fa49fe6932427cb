/*
 * Carries an untyped list of objects together with the inherited result code and charset.
 */
package com.lordatec.flynavi.common.net.response;

import java.util.List;

public final class ObjectListResponse extends BaseResponse2 {

	private List objects;

	public final void setObjects(List objects) {
		this.objects = objects;
	}

	public final List getObjects() {
		return objects;
	}

}
