/*
 * Holds one route segment as mutable state: setters fill in road attributes, length, travel time
 * and two endpoints, and toString prints most of them as bracket-labelled values run together.
 * Fields start at 0, -1, null or false until set.
 */
package com.lordatec.flynavi.model;

/**
 * 路段类
 */
public final class RouteSegment2 {
	// 路段在路线上的序号
	private int segmentIndex = 0;
	// 序号
	private int index = 0;
	// 类型
	private int type = 0;
	// 道路等级
	private int roadClass = -1;
	// 红绿灯数
	private int trafficLights = -1;
	// 道路形态
	private int formWay = -1;
	// 路段长度
	private int length = 0;
	// 道路名称
	private String roadName = null;
	// 通行时间
	private int time = 0;
	// 起点
	private ShapePoint start = null;
	// 终点
	private ShapePoint end = null;
	// 是否有进出口
	private boolean hasIO = false;
	// 是否有分支
	private boolean hasBranch = false;

	/**
	 * Returns -1 until setTrafficLights is called.
	 */
	public final int getTrafficLights() {
		return trafficLights;
	}

	public final void setTrafficLights(int trafficLights) {
		this.trafficLights = trafficLights;
	}

	public final void setStart(ShapePoint start) {
		this.start = start;
	}

	public final void setRoadName(String roadName) {
		this.roadName = roadName;
	}

	public final void setHasBranch(boolean hasBranch) {
		this.hasBranch = hasBranch;
	}

	public final void setType(int type) {
		this.type = type;
	}

	public final void setEnd(ShapePoint end) {
		this.end = end;
	}

	public final void setHasIO(boolean hasIO) {
		this.hasIO = hasIO;
	}

	public final boolean isHasBranch() {
		return hasBranch;
	}

	/**
	 * Returns -1 until setRoadClass is called.
	 */
	public final int getRoadClass() {
		return roadClass;
	}

	public final void setRoadClass(int roadClass) {
		this.roadClass = roadClass;
	}

	public final int getLength() {
		return length;
	}

	public final void setFormWay(int formWay) {
		this.formWay = formWay;
	}

	public final String getRoadName() {
		return roadName;
	}

	public final void setIndex(int index) {
		this.index = index;
	}

	/**
	 * Writes segmentIndex, which is separate from the index field that setIndex writes.
	 */
	public final void setSegmentIndex(int index) {
		this.segmentIndex = index;
	}

	public final void setLength(int length) {
		this.length = length;
	}

	public final void setTime(int time) {
		this.time = time;
	}

	@Override
	public final String toString() {
		// Calls methods on start and end, so both must be set first or a NullPointerException is
		// thrown; an unset roadName prints as "null". Time, formWay and trafficLights are left
		// out. For example, segmentIndex 2 and index 0 begin the text as
		// "[segmentIndex]2[index]0".
		return "[segmentIndex]" + this.segmentIndex + "" + "[index]"
				+ this.index + "" + "[isHasBranch]"
				+ this.hasBranch + "" + "[roadName]"
				+ this.roadName + "" + "[length]"
				+ this.length + "" + "[type]"
				+ this.type + "" + "[roadClass]"
				+ this.roadClass + "" + "[start.lon]" + this.start.getLongitudeE6() + "[start.lat]" + this.start.getLatitudeE6() + "" + "[end.lon]" + this.end.getLongitudeE6() + "[end.lat]" + this.end.getLatitudeE6() + "" + "[isHasIO]"
				+ this.hasIO + "";
	}
}
