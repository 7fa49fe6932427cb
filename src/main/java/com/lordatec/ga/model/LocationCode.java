/*
 * Speed samples for one location within a city. NaviTraceCollectRequset sends loactionCode under
 * the key "loactioncode" and rejects a null speedList.
 */
package com.lordatec.ga.model;

import java.io.Serializable;
import java.util.List;

public class LocationCode implements Serializable{

	private static final long serialVersionUID = 6838668247543952700L;
	public String loactionCode;
	public String cityCode;
	public List<Speeds> speedList;

	public void setLoactionCode(String loactionCode) {
		this.loactionCode = loactionCode;
	}

	public void setCityCode(String cityCode) {
		this.cityCode = cityCode;
	}

	public void setSpeedList(List<Speeds> speedList) {
		this.speedList = speedList;
	}
}
