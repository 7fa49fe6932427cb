package com.lordatec.flynavi.model;

public final class RouteSettings {
	// 路线策略
	private int strategy = -1;
	// 路线模式
	private int routeMode = 1;
	// 路线起始点
	private String startAddress = null;
	// 路线终点
	private String endAddress = null;
	// 是否收费
	private int tollFree = 0;
	// 是否可以走高速
	private int highwayFree = 0;
	// 路线优先级
	private int priority = 0;
	// 偏好
	private int preference = 0;
	// 途经点数
	private int passCount = -1;
	// 途径点数
	private int viaCount = 0;
	// 灯数
	private int lightCount = 0;
	// 转弯数
	private int turnCount = 0;
	// 距离提示
	private int distanceHint = 0;
	// 是否避让桥梁
	private int avoidBridge = 0;
	// 范围限制
	private int rangeLimit = 0;
	// 地图缩放级别
	private float zoomLevel = 0;
	// 角度
	private float tiltAngle = 0;
	// 路况类型
	private int trafficMode = 0;
	// 总段数
	private int segmentCount = 0;
	// 道路数
	private int roadCount = 0;
	// 是否为导航
	private boolean navigating = false;
	// 是否开启声音播报
	private boolean voiceEnabled = false;
	// 检索关键字
	private String keyword = null;
	// 搜索结果的排序方式
	private int sortType = -1;

	// 时间戳
	private long timestamp = -1;
	// 详细程度
	private int detailLevel = 0;

	public final int getPriority() {
		return priority;
	}

	public final void setZoomLevel(float zoomLevel) {
		this.zoomLevel = zoomLevel;
	}

	public final void setPriority(int priority) {
		this.priority = priority;
	}

	public final void setTimestamp(long timestamp) {
		this.timestamp = timestamp;
	}

	public final void setKeyword(String keyword) {
		this.keyword = keyword;
	}

	public final void setVoiceEnabled(boolean voiceEnabled) {
		this.voiceEnabled = voiceEnabled;
	}

	public final int getPreference() {
		return this.preference;
	}

	public final void setTiltAngle(float tiltAngle) {
		this.tiltAngle = tiltAngle;
	}

	public final void setPreference(int preference) {
		this.preference = preference;
	}

	public final void setStartAddress(String startAddress) {
		this.startAddress = startAddress;
	}

	public final void setNavigating(boolean navigating) {
		this.navigating = navigating;
	}

	public final int getPassCount() {
		return passCount;
	}

	public final void setPassCount(int passCount) {
		this.passCount = passCount;
	}

	public final void setEndAddress(String endAddress) {
		this.endAddress = endAddress;
	}

	public final boolean isVoiceEnabled() {
		return voiceEnabled;
	}

	public final void setSortType(int sortType) {
		this.sortType = sortType;
	}

	public final long getTimestamp() {
		return timestamp;
	}

	public final void setStrategy(int strategy) {
		this.strategy = strategy;
	}

	public final int getStrategy() {
		return strategy;
	}

	public final void setRoadCount(int count) {
		this.roadCount = count;
	}

	public final void setRouteMode(int routeMode) {
		this.routeMode = routeMode;
	}

	public final boolean isNavigating() {
		return navigating;
	}

	public final String getKeyword() {
		return keyword;
	}

	public final void setTollFree(int tollFree) {
		this.tollFree = tollFree;
	}

	public final int getRoadCount() {
		return roadCount;
	}

	public final void setHighwayFree(int highwayFree) {
		this.highwayFree = highwayFree;
	}

	public final String getStartAddress() {
		return startAddress;
	}

	public final void setViaCount(int viaCount) {
		this.viaCount = viaCount;
	}

	public final String getEndAddress() {
		return endAddress;
	}

	public final void setLightCount(int lightCount) {
		this.lightCount = lightCount;
	}

	public final int getHighwayFree() {
		return highwayFree;
	}

	public final void setTurnCount(int turnCount) {
		this.turnCount = turnCount;
	}

	public final int getViaCount() {
		return viaCount;
	}

	public final void setDistanceHint(int distanceHint) {
		this.distanceHint = distanceHint;
	}

	public final int getLightCount() {
		return lightCount;
	}

	public final void setAvoidBridge(int avoidBridge) {
		this.avoidBridge = avoidBridge;
	}

	public final int getTurnCount() {
		return turnCount;
	}

	public final void setRangeLimit(int rangeLimit) {
		this.rangeLimit = rangeLimit;
	}

	public final int getDistanceHint() {
		return distanceHint;
	}

	public final void setTrafficMode(int trafficMode) {
		this.trafficMode = trafficMode;
	}

	public final int getRangeLimit() {
		return rangeLimit;
	}

	public final void setSegmentCount(int segmentCount) {
		this.segmentCount = segmentCount;
	}

	public final float getZoomLevel() {
		return zoomLevel;
	}

	public final void setDetailLevel(int detailLevel) {
		this.detailLevel = detailLevel;
	}

	public final float getTiltAngle() {
		return tiltAngle;
	}

	public final int getSegmentCount() {
		return segmentCount;
	}

	public final int getDetailLevel() {
		return detailLevel;
	}
}
