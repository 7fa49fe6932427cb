/*
 * Route forecast holding a road length string and a list of ForecastTime entries, exposed through
 * public fields and getters.
 */
package com.lordatec.ga.model;

import java.io.Serializable;
import java.util.List;

public class RouteForecast implements Serializable {

	private static final long serialVersionUID = -999341172545455773L;
	public String roadLength;
	public List<ForecastTime> timeList;

	public String getRoadLength() {
		return roadLength;
	}

	public List<ForecastTime> getTimeList() {
		return timeList;
	}

}
