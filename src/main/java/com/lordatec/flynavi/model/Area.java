/*
 * Holds a province and city name/code pair plus a traffic-support flag, set through plain setters
 * and read through getters. It flattens into a Parcel as one map keyed by field name, so any
 * reader must use the same keys.
 */
package com.lordatec.flynavi.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.Map;

public class Area implements Parcelable {
	String provinceName = null;
	String provinceCode = null;

	String cityName = null;
	String cityCode = null;

	/**
	 * Starts true, so an area counts as supporting traffic unless a caller clears it.
	 */
	boolean supportTraffic = true;

	public Area() {

	}

	public final void setProvinceName(String provinceName) {
		this.provinceName = provinceName;
	}

	public final void setSupportTraffic(boolean supportTraffic){
		this.supportTraffic = supportTraffic;
	}

	public final boolean isSupportTraffic(){
		return this.supportTraffic;
	}

	public final String getProvinceName() {
		return this.provinceName;
	}

	public final void setProvinceCode(String provinceCode) {
		this.provinceCode = provinceCode;
	}

	public final String getProvinceCode() {
		return this.provinceCode;
	}

	public final void setCityName(String cityName) {
		this.cityName = cityName;
	}

	public final String getCityName() {
		return this.cityName;
	}

	public final void setCityCode(String cityCode) {
		this.cityCode = cityCode;
	}

	public final String getCityCode() {
		return this.cityCode;
	}



	public static final Creator CREATOR = new AreaCreator();

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The map keys, not the write order, identify each value, so renaming a key here breaks
		// reading it back.
		Map dataMap = new HashMap();
		dataMap.put("cityCode", cityCode);
		dataMap.put("cityName", cityName);

		dataMap.put("provinceCode", provinceCode);
		dataMap.put("provinceName", provinceName);
		dataMap.put("isSupportTraffic", supportTraffic);

		dest.writeMap(dataMap);
	}

}
