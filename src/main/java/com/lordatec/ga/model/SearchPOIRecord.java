/*
 * Record of a POI search: the position held by GAGeoPoint, the words searched, a city code and the
 * resulting GAPOI list, all as public fields with setters.
 */
package com.lordatec.ga.model;

import java.io.Serializable;
import java.util.List;

public class SearchPOIRecord extends GAGeoPoint implements Serializable {

	private static final long serialVersionUID = -7846360805513982759L;
	public String searchWords;
	public String cityCode;
	public List<GAPOI> poiList;

	public SearchPOIRecord(double x, double y) {
		super(x, y);
	}

	public void setSearchWords(String searchWords) {
		this.searchWords = searchWords;
	}

	public void setCityCode(String cityCode) {
		this.cityCode = cityCode;
	}

	public void setPoiList(List<GAPOI> poiList) {
		this.poiList = poiList;
	}

}
