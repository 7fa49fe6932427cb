/*
 * Forecast for a named main road: its length and a list of ForecastTime entries. The fields are
 * public, and the class has getters but no setters.
 */
package com.lordatec.ga.model;

import java.io.Serializable;
import java.util.List;

public class MainRouteForecast implements Serializable {

	private static final long serialVersionUID = 2350437644294599890L;
	public String mainRoadName;
	public String roadLength;
	public List<ForecastTime> timeList;

	public String getMainRoadName() {
		return mainRoadName;
	}

	public String getRoadLength() {
		return roadLength;
	}

	public List<ForecastTime> getTimeList() {
		return timeList;
	}
}
