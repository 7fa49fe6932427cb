/*
 * One speed sample with its upload time and road length, kept as strings. NaviTraceCollectRequset
 * sends roadLength under the lowercase key "roadlength".
 */
package com.lordatec.ga.model;

import java.io.Serializable;

public class Speeds implements Serializable{

	private static final long serialVersionUID = -6719313334367342037L;
	public String speed;
	public String uploadTime;
	public String roadLength;

	public void setSpeed(String speed) {
		this.speed = speed;
	}

	public void setUploadTime(String uploadTime) {
		this.uploadTime = uploadTime;
	}

	public void setRoadLength(String roadLength) {
		this.roadLength = roadLength;
	}
}
