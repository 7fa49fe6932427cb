/*
 * Holds a location split into province, city and district strings, each null until its setter
 * runs, next to the inherited result code and charset.
 */
package com.lordatec.flynavi.common.net.response;

public final class RegionResponse extends BaseResponse2 {

	private String province;

	private String city;

	private String district;

	public final void setProvince(String province) {
		this.province = province;
	}

	public final String getProvince() {
		return province;
	}

	public final void setCity(String city) {
		this.city = city;
	}

	public final String getCity() {
		return city;
	}

	public final void setDistrict(String district) {
		this.district = district;
	}

	public final String getDistrict() {
		return district;
	}

}
