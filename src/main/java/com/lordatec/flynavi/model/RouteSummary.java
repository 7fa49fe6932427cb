/*
 * Summary of one route option: type, total distance, total time as a long, a label and a raw list
 * of live traffic details.
 */
package com.lordatec.flynavi.model;

import java.util.List;

/**
 * 路线简述
 */
public final class RouteSummary {
	// 路线类型
	private int routeType = 0;
	// 路线总距离
	private int totalDistance = 0;
	// 路线总时间
	private long totalTime = 0;
	// 路线标签
	private String label;
	// 实时路况
	private List trafficInfoDetail = null;

	/**
	 * 返回路线类型
	 * 
	 * @return
	 */
	public final int getRouteType() {
		return this.routeType;
	}

	/**
	 * 设置路线类型
	 * 
	 * @param routeType
	 */
	public final void setRouteType(int routeType) {
		this.routeType = routeType;
	}

	/**
	 * 返回总距离
	 * 
	 * @return
	 */
	public final int getTotalDistance() {
		return this.totalDistance;
	}

	/**
	 * 设置总距离
	 * 
	 * @param totalDistance
	 */
	public final void setTotalDistance(int totalDistance) {
		this.totalDistance = totalDistance;
	}

	/**
	 * 返回总时间
	 * 
	 * @return
	 */
	public final long getTotalTime() {
		return this.totalTime;
	}

	/**
	 * 设置总时间
	 * 
	 * @param totalTime
	 */
	public final void setTotalTime(long totalTime) {
		this.totalTime = totalTime;
	}

	/**
	 * 设置路线标签
	 * 
	 * @param label
	 */
	public final void setLabel(String label) {
		// The label has no getter here and is not part of toString.
		this.label = label;
	}

	/**
	 * 返回实时路况
	 * 
	 * @return
	 */
	public final List getTrafficInfoDetail() {
		return this.trafficInfoDetail;
	}

	/**
	 * 设置实时路况
	 * 
	 * @param trafficInfoDetail
	 */
	public final void setTrafficInfoDetail(List trafficInfoDetail) {
		// The list is stored by reference and not copied, so changes the caller makes show through
		// getTrafficInfoDetail.
		this.trafficInfoDetail = trafficInfoDetail;
	}

	@Override
	public final String toString() {
		// The traffic list is printed as its size, or as null when the field is null, and the
		// label is left out, e.g. [totalTime]600[totalDistance]5000[trafficInfoDetail]3.
		return "[totalTime]" + this.totalTime + "" + "[totalDistance]"
				+ this.totalDistance + "" + "[trafficInfoDetail]"
				+ (this.trafficInfoDetail == null ? "null"
						: Integer.valueOf(trafficInfoDetail.size()));
	}
}
