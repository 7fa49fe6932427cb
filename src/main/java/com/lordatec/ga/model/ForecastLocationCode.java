/*
 * Serializable pair of a location code and a speed, both held as strings in public fields with
 * read-only getters.
 */
package com.lordatec.ga.model;

import java.io.Serializable;

public class ForecastLocationCode implements Serializable {

	private static final long serialVersionUID = 1282484164197243225L;

	public String locactionCode;
	public String speed;

	public String getLocactionCode() {
		return locactionCode;
	}

	public String getSpeed() {
		return speed;
	}

}
