/*
 * Record of one navigation result with start and end POIs, distance, points, saved time, start
 * time and duration, date, user id, record time, an upload flag and a nullable record id. Values
 * pass through setters and getters unchanged, and nothing is derived.
 */
package com.lordatec.flynavi.model;

public final class POISearchResult {
	/**
	 * 是否已上传成功（1 为已上传）
	 */
	private int uploadState = 0;
	/**
	 * 积分
	 */
	private int points;

	/**
	 * 记录时间
	 */
	private long recordTime;

	/**
	 * 起点
	 */
	private POI startPoi;
	/**
	 * 终点
	 */
	private POI endPoi;

	/**
	 * 用户的 rtUid
	 */
	String rtUid;
	/**
	 * 节约的时间（秒）
	 */
	private String saveSeconds;
	/**
	 * 距离
	 */
	private int distance;
	/**
	 * 记录日期
	 */
	private String date;
	/**
	 * 导航开始时间
	 */
	private String startTime;

	/**
	 * 导航用时（毫秒）
	 */
	private String useTimeMillis;

	/**
	 * 记录 id
	 */
	private Integer id;

	/**
	 * rtUid is package-private, so classes in this package can read and write it without these
	 * accessors.
	 */
	public final String getRtUid() {
		return rtUid;
	}

	public final void setPoints(int points) {
		this.points = points;
	}

	public final void setRecordTime(long recordTime) {
		this.recordTime = recordTime;
	}

	public final void setStartPoi(POI start) {
		this.startPoi = start;
	}

	/**
	 * id is an Integer that starts as null, so a record that has no id yet can be told apart from
	 * one whose id is 0.
	 */
	public final void setId(Integer id) {
		this.id = id;
	}

	public final void setRtUid(String rtUid) {
		this.rtUid = rtUid;
	}

	public final String getSaveSeconds() {
		return saveSeconds;
	}

	public final void setUploadState(int uploadState) {
		this.uploadState = uploadState;
	}

	public final void setEndPoi(POI end) {
		this.endPoi = end;
	}

	/**
	 * saveSeconds and useTimeMillis are stored as strings, so any parsing into numbers and any
	 * unit handling are left to callers.
	 */
	public final void setSaveSeconds(String saveSeconds) {
		this.saveSeconds = saveSeconds;
	}

	public final long getRecordTime() {
		return recordTime;
	}

	public final void setDistance(int distance) {
		this.distance = distance;
	}

	public final void setDate(String date) {
		this.date = date;
	}

	public final int getPoints() {
		return points;
	}

	public final void setStartTime(String startTime) {
		this.startTime = startTime;
	}

	public final int getUploadState() {
		return uploadState;
	}

	public final void setUseTimeMillis(String useTimeMillis) {
		this.useTimeMillis = useTimeMillis;
	}

	public final Integer getId() {
		return id;
	}

	public final String getDate() {
		return date;
	}

	public final String getStartTime() {
		return startTime;
	}

	public final int getDistance() {
		return distance;
	}

	public final String getUseTimeMillis() {
		return useTimeMillis;
	}

	public final POI getStartPoi() {
		return startPoi;
	}

	public final POI getEndPoi() {
		return endPoi;
	}
}
