/*
 * Carries one looked-up system resource: a value, province and city codes and names, and an update
 * time. Every field is boxed or a string starting at null, so an absent field stays null rather
 * than becoming 0.
 */
package com.lordatec.flynavi.common.net.response;

public final class GetRTSystemResByIdResponse extends BaseResponse2 {

	private Integer value = null;

	private Integer provinceCode = null;

	private Integer cityCode = null;

	private String provinceName = null;

	private String cityName = null;

	/**
	 * Boxed Long, so a missing update time stays null; unboxing it without a check throws
	 * NullPointerException.
	 */
	private Long updateTime = null;

	public final Integer getValue() {
		return value;
	}

	public final void setValue(Integer value) {
		this.value = value;
	}

	public final Long getUpdateTime() {
		return updateTime;
	}

	public final void setUpdateTime(Long updateTime) {
		this.updateTime = updateTime;
	}

	public final void setProvinceCode(Integer provinceCode) {
		this.provinceCode = provinceCode;
	}

	public final void setProvinceName(String provinceName) {
		this.provinceName = provinceName;
	}

	public final void setCityCode(Integer cityCode) {
		this.cityCode = cityCode;
	}

	public final void setCityName(String cityName) {
		this.cityName = cityName;
	}

	@Override
	public final String toString() {
		// Prints all six fields, with unset ones shown as null.
		return "GetRTSystemResByIdResponse" + " [value=" + value + ", provinceCode=" + provinceCode + ", cityCode=" + cityCode + ", provinceName=" + provinceName
				+ ", cityName=" + cityName + ", updateTime=" + updateTime + "]";
	}

}
