/*
 * Serializable record of one time string with a list of ForecastLocationCode entries; it has
 * getters only, so callers set the public fields directly.
 */
package com.lordatec.ga.model;

import java.io.Serializable;
import java.util.List;

public class LocationCodeHistory implements Serializable{

	private static final long serialVersionUID = -6401264343027332973L;
	public String time;
	public List<ForecastLocationCode> locationCodelist;

	public String getTime() {
		return time;
	}

	public List<ForecastLocationCode> getLocationCodelist() {
		return locationCodelist;
	}

}
