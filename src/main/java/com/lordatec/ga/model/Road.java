/*
 * A named road with an attribute and its location codes. NaviTraceCollectRequset sends listCode as
 * "lcds" and throws when it is null.
 */
package com.lordatec.ga.model;

import java.io.Serializable;
import java.util.List;

public class Road implements Serializable {
	private static final long serialVersionUID = 5607909252013507602L;
	public String roadName;
	public String roadAttribute;
	public List<LocationCode> listCode;

	public void setRoadName(String roadName) {
		this.roadName = roadName;
	}

	public void setRoadAttribute(String roadAttribute) {
		this.roadAttribute = roadAttribute;
	}

	public void setListCode(List<LocationCode> listCode) {
		this.listCode = listCode;
	}

}
