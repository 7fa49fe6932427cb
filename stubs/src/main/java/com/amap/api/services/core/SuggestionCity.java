// Stand-in for AMap search SDK com.amap.api.services.core.SuggestionCity (not served): a city that has results.
package com.amap.api.services.core;

public final class SuggestionCity {
	private final String cityName;
	private final String cityCode;
	private final String adCode;
	private final int suggestionNum;

	public SuggestionCity(String cityName, String cityCode, String adCode, int suggestionNum) {
		this.cityName = cityName;
		this.cityCode = cityCode;
		this.adCode = adCode;
		this.suggestionNum = suggestionNum;
	}

	public String getCityName() {
		return cityName;
	}

	public String getCityCode() {
		return cityCode;
	}

	public String getAdCode() {
		return adCode;
	}

	public int getSuggestionNum() {
		return suggestionNum;
	}
}
