package com.lordatec.ga.model;

import java.io.Serializable;

/** 预测的出行时段 */
public class PlanTime implements Serializable {
	private static final long serialVersionUID = 1L;

	public String startTime;
	public String endTime;

	public PlanTime(String startTime, String endTime) {
		this.startTime = startTime;
		this.endTime = endTime;
	}
}
