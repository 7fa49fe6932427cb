/*
 * A waypoint: GAGeoPoint coordinates plus a name and a city code. NaviRecordCollectRequest sends
 * only wpName, x and y.
 */
package com.lordatec.ga.model;

import java.io.Serializable;

public class RoutePoint extends GAGeoPoint implements Serializable {

	private static final long serialVersionUID = -8740826305189421856L;

	public String wpName;
	public String cityCode;

	/**
	 * The coordinates are handed to GAGeoPoint; this class stores only the name and the city code.
	 */
	public RoutePoint(double x, double y) {
		super(x, y);
	}

	public void setWpName(String wpName) {
		this.wpName = wpName;
	}

	public void setCityCode(String cityCode) {
		this.cityCode = cityCode;
	}

}
