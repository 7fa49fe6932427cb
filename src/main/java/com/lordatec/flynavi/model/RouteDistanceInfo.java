/*
 * Distance state of a route. It holds the total distance, the start and end segment indexes with
 * an offset into the end segment, and the remaining distance across several destinations. It also
 * keeps pending and last values that can be reset to 0. Every field starts at 0, and setters store
 * values as given.
 */
package com.lordatec.flynavi.model;

/*
 * 路线距离信息
 */
public final class RouteDistanceInfo {
	// 路线结束段序号
	private int endSegIndex = 0;

	// 路线结束段段内偏移
	private int endSegOffset = 0;

	// 路线起始段
	private int startSegIndex = 0;

	// 预留距离
	private int pendingValue = 0;

	// 预留序号
	private int pendingIndex = 0;

	// 总距离
	private int distance = 0;

	// 多目标剩余路线总距离
	private int endRouteRemainDistance = 0;

	// 上一次的距离值
	private int lastValue = 0;

	/**
	 * 返回总距离
	 * 
	 * @return
	 */
	public final int getDistance() {
		return distance;
	}

	/**
	 * 设置总距离
	 * 
	 * @param distance
	 */
	public final void setDistance(int distance) {
		this.distance = distance;
	}

	/**
	 * 重置上一次的距离值
	 */
	public final void resetLastValue() {
		// Only lastValue is cleared; pendingValue has its own reset, and the segment fields are
		// untouched.
		this.lastValue = 0;
	}

	/**
	 * 设置路线起始段序号
	 * 
	 * @param startSegIndex
	 */
	public final void setStartSegIndex(int startSegIndex) {
		this.startSegIndex = startSegIndex;
	}

	/**
	 * 返回路线起始段序号
	 * 
	 * @return
	 */
	public final int getStartSegIndex() {
		return this.startSegIndex;
	}

	/**
	 * 设置路线结束段序号
	 * 
	 * @param index
	 */
	public final void setEndSegIndex(int index) {
		this.endSegIndex = index;
	}

	/**
	 * 重置预留距离
	 */
	public final void resetPendingValue() {
		this.pendingValue = 0;
	}

	/**
	 * 设置路线结束段段内偏移
	 * 
	 * @param offset
	 */
	public final void setEndSegOffset(int offset) {
		this.endSegOffset = offset;
	}

	/**
	 * 返回路线结束段的序号
	 * 
	 * @return
	 */
	public final int getEndSegIndex() {
		return this.endSegIndex;
	}

	/**
	 * 设置多目标剩余路线总距离
	 * 
	 * @param value
	 */
	public final void setEndRouteRemainDistance(int value) {
		this.endRouteRemainDistance = value;
	}

	/**
	 * 返回多目标剩余路线总距离
	 * 
	 * @return
	 */
	public final int getEndRouteRemainDistance() {
		return this.endRouteRemainDistance;
	}

	@Override
	public final String toString() {
		// Prints only the distance, the start and end segment indexes and the remaining distance,
		// e.g. [distance]1200[startSegIndex]0[endSegIndex]5[endRouteRemainDistance]800; the offset
		// and the pending values are left out.
		return "[distance]" + distance + "" + "[startSegIndex]"
				+ this.startSegIndex + "[endSegIndex]" + this.endSegIndex
				+ "[endRouteRemainDistance]" + this.endRouteRemainDistance
				+ "";
	}
}
