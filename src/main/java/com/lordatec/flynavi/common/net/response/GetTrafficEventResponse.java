/*
 * Holds the result of a traffic event query: a since-time, a priority value and an untyped list of
 * events.
 */
package com.lordatec.flynavi.common.net.response;

import java.util.List;

public final class GetTrafficEventResponse extends BaseResponse2 {

	private Long sinceTime = null;

	/**
	 * Starts at 0, while sinceTime and the list start at null, so an unset priority prints as 0.
	 */
	private Integer highPriority = 0;

	private List trafficEventList = null;

	public final void setSinceTime(Long sinceTime) {
		this.sinceTime = sinceTime;
	}

	public final Long getSinceTime() {
		return sinceTime;
	}

	public final void setHighPriority(Integer highPriority) {
		this.highPriority = highPriority;
	}

	public final List getTrafficEventList() {
		return trafficEventList;
	}

	public final void setTrafficEventList(List trafficEventList) {
		this.trafficEventList = trafficEventList;
	}

	@Override
	public final String toString() {
		// Prints all three fields; the unset since-time and list print as null.
		return "GetTrafficEventResponse" + " [sinceTime=" + sinceTime + ", highPriority=" + highPriority + ", trafficEventList=" + trafficEventList + "]";
	}

}
