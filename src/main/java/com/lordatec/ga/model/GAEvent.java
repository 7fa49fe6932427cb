package com.lordatec.ga.model;

import java.io.Serializable;
import java.util.Map;

/** 上报的事件：开始、结束时间（毫秒）与属性 */
public class GAEvent implements Serializable {
	private static final long serialVersionUID = 1L;

	private String eventId;
	private long startTime;
	private long endTime;
	private Map<String, String> attributes;

	public GAEvent(String eventId, long startTime, long endTime, Map<String, String> attributes) {
		this.eventId = eventId;
		this.startTime = startTime;
		this.endTime = endTime;
		this.attributes = attributes;
	}

	public String getEventId() {
		return eventId;
	}

	public long getStartTime() {
		return startTime;
	}

	public long getEndTime() {
		return endTime;
	}

	public long getTotalTime() {
		return endTime - startTime;
	}

	public Map<String, String> getAttributes() {
		return attributes;
	}
}
