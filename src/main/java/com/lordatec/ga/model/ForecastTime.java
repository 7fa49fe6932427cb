/*
 * Serializable holder for two time strings, a time and a total time, exposed as public fields and
 * getters.
 */
package com.lordatec.ga.model;

import java.io.Serializable;

public class ForecastTime implements Serializable {

	private static final long serialVersionUID = 8131139941893039660L;
	public String time;
	public String totalTime;

	public String getTime() {
		return time;
	}

	public String getTotalTime() {
		return totalTime;
	}

}
