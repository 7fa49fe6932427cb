// Stand-in for AMap search SDK com.amap.api.services.poisearch.PoiResult (not served): one page of a place search.
package com.amap.api.services.poisearch;

import com.amap.api.services.core.PoiItem;
import com.amap.api.services.core.SuggestionCity;

import java.util.ArrayList;
import java.util.List;

public final class PoiResult {
	private final int pageCount;
	private final ArrayList<PoiItem> pois;
	private final List<SuggestionCity> cities;

	PoiResult(int pageCount, ArrayList<PoiItem> pois, List<SuggestionCity> cities) {
		this.pageCount = pageCount;
		this.pois = pois;
		this.cities = cities;
	}

	public int getPageCount() {
		return pageCount;
	}

	public ArrayList<PoiItem> getPois() {
		return pois;
	}

	public List<SuggestionCity> getSearchSuggestionCitys() {
		return cities;
	}
}
