// Stand-in for AMap search SDK com.amap.api.services.core.PoiItem (not served): one place of the place list.
package com.amap.api.services.core;

public final class PoiItem {
	private final String poiId;
	private final String title;
	private final String snippet;
	private final String cityName;
	private final String cityCode;
	private final String adCode;
	private final String type;
	private final String tel;
	private final LatLonPoint point;
	private int distance = -1;

	/** One line of the place list: id, title, city name, city code, ad code, latitude, longitude, tel, address, type. */
	public PoiItem(String[] f) {
		poiId = f[0];
		title = f[1];
		cityName = f[2];
		cityCode = f[3];
		adCode = f[4];
		point = new LatLonPoint(Double.parseDouble(f[5]), Double.parseDouble(f[6]));
		tel = f[7];
		snippet = f[8];
		type = f[9];
	}

	public String getPoiId() {
		return poiId;
	}

	public String getTitle() {
		return title;
	}

	public String getSnippet() {
		return snippet;
	}

	public String getCityCode() {
		return cityCode;
	}

	public String getCityName() {
		return cityName;
	}

	public String getAdCode() {
		return adCode;
	}

	public String getTypeDes() {
		return type;
	}

	public void setDistance(int distance) {
		this.distance = distance;
	}

	public String getTel() {
		return tel;
	}

	public int getDistance() {
		return distance;
	}

	public LatLonPoint getLatLonPoint() {
		return point;
	}
}
