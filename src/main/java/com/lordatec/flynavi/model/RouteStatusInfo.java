/*
 * Status code and total time of a route, together with its RouteDistanceInfo, which stays null
 * until setDistanceDescribe is called.
 */
package com.lordatec.flynavi.model;

/**
 * 路线状态信息
 * 
 */
public final class RouteStatusInfo {
	// 状态码
	private int status = 0;
	// 总时间
	private int totalTime = 0;

	// 路线距离信息
	private RouteDistanceInfo distanceDescribe = null;

	/**
	 * 获取路线信息的状态码
	 * 
	 * @return
	 */
	public final int getStatus() {
		return status;
	}

	/**
	 * 设置状态码
	 * 
	 * @param status
	 */
	public final void setStatus(int status) {
		this.status = status;
	}

	/**
	 * 设置路线距离信息
	 * 
	 * @param distanceDescribe
	 */
	public final void setDistanceDescribe(RouteDistanceInfo distanceDescribe) {
		// The RouteDistanceInfo is kept by reference, so later changes to it show through here.
		this.distanceDescribe = distanceDescribe;
	}

	/**
	 * 返回路线距离信息
	 * 
	 * @return
	 */
	public final RouteDistanceInfo getDistanceDescribe() {
		return this.distanceDescribe;
	}

	/**
	 * 设置总时间
	 * 
	 * @param totalTime
	 */
	public final void setTotalTime(int totalTime) {
		this.totalTime = totalTime;
	}

	/**
	 * 获取总时间
	 * 
	 * @return
	 */
	public final int getTotalTime() {
		return this.totalTime;
	}

	@Override
	public final String toString() {
		// String concatenation prints the nested toString or null, e.g.
		// [status]0[totalTime]=300[distanceDescribe]null.
		return "[status]" + status + "[totalTime]=" + totalTime
				+ "[distanceDescribe]" + distanceDescribe;
	}
}
