package com.lordatec.ga.model;

import java.io.Serializable;

/** 搜索结果中用户选中的 POI */
public class GAPOI extends GAGeoPoint implements Serializable {
	private static final long serialVersionUID = 1L;

	public String pguid;
	public String name;
	public String type;
	public String tel;
	public String address;

	public GAPOI(double x, double y) {
		super(x, y);
	}
}
