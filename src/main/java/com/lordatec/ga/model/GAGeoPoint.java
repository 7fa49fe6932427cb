package com.lordatec.ga.model;

import java.io.Serializable;

/** 经纬度坐标：x 为经度，y 为纬度 */
public class GAGeoPoint implements Serializable {
	private static final long serialVersionUID = 1L;

	public double x;
	public double y;

	public GAGeoPoint(double x, double y) {
		this.x = x;
		this.y = y;
	}
}
