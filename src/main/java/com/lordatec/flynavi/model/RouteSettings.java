/*
 * Live guidance state for the current route. It holds route ids, navigation type, current and next
 * road names, and distances to the next service area and camera, along with the camera's type,
 * speed and index. It also holds the turn icon, remaining distance and time for the route and the
 * current segment, car heading, position, speed limit and details of the current link. Every
 * setter stores its argument as given and every getter returns the field unchanged, so the class
 * performs no calculation or validation.
 */
package com.lordatec.flynavi.model;

public final class RouteSettings {
	// 路线ID（服务器下发）
	private int remoteRouteId = -1;
	// 导航类型
	private int naviType = 1;
	// 当前道路名称
	private String currentRoadName = null;
	// 下一道路名称
	private String nextRoadName = null;
	// 到服务区的距离
	private int serviceAreaDistance = 0;
	// 到电子眼的距离
	private int cameraDistance = 0;
	// 电子眼类型
	private int cameraType = 0;
	// 电子眼限速
	private int cameraSpeed = 0;
	// 电子眼序号
	private int cameraIndex = -1;
	// 转向图标
	private int turnIcon = 0;
	// 路线剩余距离
	private int routeRemainDistance = 0;
	// 路线剩余时间
	private int routeRemainTime = 0;
	// 当前道段剩余距离
	private int segmentRemainDistance = 0;
	// 当前道段剩余时间
	private int segmentRemainTime = 0;
	// 车头方向
	private int carDirection = 0;
	// 经度
	private float longitude = 0;
	// 纬度
	private float latitude = 0;
	// 限速
	private int limitedSpeed = 0;
	// 当前道段序号
	private int currentSegmentIndex = 0;
	// 当前路段序号
	private int currentLinkIndex = 0;
	// 当前路段是否有分支
	private boolean linkHasBranch = false;
	// 当前路段是否有进出口
	private boolean linkHasIO = false;
	// 当前路段道路名称
	private String linkRoadName = null;
	// 当前路段道路等级
	private int linkRoadClass = -1;

	// 路线ID
	private long routeId = -1;
	// 当前形状点序号
	private int currentPointIndex = 0;

	public final int getCameraType() {
		return cameraType;
	}

	/**
	 * Position is held as float longitude and latitude, unlike the E6 coordinates that ShapePoint
	 * exposes to RouteSegment2.
	 */
	public final void setLongitude(float longitude) {
		this.longitude = longitude;
	}

	public final void setCameraType(int cameraType) {
		this.cameraType = cameraType;
	}

	/**
	 * routeId is a long starting at -1 and is separate from remoteRouteId, an int that also starts
	 * at -1; both keep -1 until set.
	 */
	public final void setRouteId(long routeId) {
		this.routeId = routeId;
	}

	public final void setLinkRoadName(String linkRoadName) {
		this.linkRoadName = linkRoadName;
	}

	public final void setLinkHasIO(boolean linkHasIO) {
		this.linkHasIO = linkHasIO;
	}

	public final int getCameraSpeed() {
		return this.cameraSpeed;
	}

	public final void setLatitude(float latitude) {
		this.latitude = latitude;
	}

	public final void setCameraSpeed(int cameraSpeed) {
		this.cameraSpeed = cameraSpeed;
	}

	public final void setCurrentRoadName(String currentRoadName) {
		this.currentRoadName = currentRoadName;
	}

	public final void setLinkHasBranch(boolean linkHasBranch) {
		this.linkHasBranch = linkHasBranch;
	}

	public final int getCameraIndex() {
		return cameraIndex;
	}

	/**
	 * cameraIndex starts at -1, while cameraDistance, cameraType and cameraSpeed start at 0;
	 * setting one camera field does not reset the others, so a caller moving to a new camera must
	 * set each one.
	 */
	public final void setCameraIndex(int cameraIndex) {
		this.cameraIndex = cameraIndex;
	}

	public final void setNextRoadName(String nextRoadName) {
		this.nextRoadName = nextRoadName;
	}

	public final boolean isLinkHasIO() {
		return linkHasIO;
	}

	/**
	 * linkRoadClass starts at -1; like the other link fields, it is not cleared when the link
	 * index changes.
	 */
	public final void setLinkRoadClass(int linkRoadClass) {
		this.linkRoadClass = linkRoadClass;
	}

	public final long getRouteId() {
		return routeId;
	}

	public final void setRemoteRouteId(int remoteRouteId) {
		this.remoteRouteId = remoteRouteId;
	}

	public final int getRemoteRouteId() {
		return remoteRouteId;
	}

	/**
	 * currentLinkIndex, currentSegmentIndex and currentPointIndex are independent counters
	 * starting at 0; nothing here keeps them consistent with one another.
	 */
	public final void setCurrentLinkIndex(int currentLinkIndex) {
		this.currentLinkIndex = currentLinkIndex;
	}

	/**
	 * naviType starts at 1, not 0.
	 */
	public final void setNaviType(int naviType) {
		this.naviType = naviType;
	}

	public final boolean isLinkHasBranch() {
		return linkHasBranch;
	}

	public final String getLinkRoadName() {
		return linkRoadName;
	}

	public final void setServiceAreaDistance(int serviceAreaDistance) {
		this.serviceAreaDistance = serviceAreaDistance;
	}

	public final int getCurrentLinkIndex() {
		return currentLinkIndex;
	}

	public final void setCameraDistance(int cameraDistance) {
		this.cameraDistance = cameraDistance;
	}

	public final String getCurrentRoadName() {
		return currentRoadName;
	}

	public final void setTurnIcon(int turnIcon) {
		this.turnIcon = turnIcon;
	}

	public final String getNextRoadName() {
		return nextRoadName;
	}

	/**
	 * Remaining route and segment distances and times are stored as given; nothing here checks
	 * that the segment values stay within the route values.
	 */
	public final void setRouteRemainDistance(int routeRemainDistance) {
		this.routeRemainDistance = routeRemainDistance;
	}

	public final int getCameraDistance() {
		return cameraDistance;
	}

	public final void setRouteRemainTime(int routeRemainTime) {
		this.routeRemainTime = routeRemainTime;
	}

	public final int getTurnIcon() {
		return turnIcon;
	}

	public final void setSegmentRemainDistance(int segmentRemainDistance) {
		this.segmentRemainDistance = segmentRemainDistance;
	}

	public final int getRouteRemainDistance() {
		return routeRemainDistance;
	}

	public final void setSegmentRemainTime(int segmentRemainTime) {
		this.segmentRemainTime = segmentRemainTime;
	}

	public final int getRouteRemainTime() {
		return routeRemainTime;
	}

	/**
	 * Stored without range checking, so getCarDirection returns whatever the caller passed.
	 */
	public final void setCarDirection(int carDirection) {
		this.carDirection = carDirection;
	}

	public final int getSegmentRemainDistance() {
		return segmentRemainDistance;
	}

	public final void setLimitedSpeed(int limitedSpeed) {
		this.limitedSpeed = limitedSpeed;
	}

	public final int getCarDirection() {
		return carDirection;
	}

	public final void setCurrentSegmentIndex(int currentSegmentIndex) {
		this.currentSegmentIndex = currentSegmentIndex;
	}

	public final float getLongitude() {
		return longitude;
	}

	public final void setCurrentPointIndex(int currentPointIndex) {
		this.currentPointIndex = currentPointIndex;
	}

	public final float getLatitude() {
		return latitude;
	}

	public final int getCurrentSegmentIndex() {
		return currentSegmentIndex;
	}

	public final int getCurrentPointIndex() {
		return currentPointIndex;
	}
}
