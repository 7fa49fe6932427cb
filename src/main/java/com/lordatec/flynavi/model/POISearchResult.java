package com.lordatec.flynavi.model;

public final class POISearchResult {
	/**
	 * 期望返回的结果数目
	 */
	private int pageSize = 0;
	/**
	 * 返回的页号
	 */
	private int pageIndex;

	/**
	 * 搜索耗时
	 */
	private long durationMillis;

	/**
	 * 返回结果中的start位置 (Optional)
	 */
	private POI startPoi;
	/**
	 * 返回结果中的end位置 (Optional)
	 */
	private POI endPoi;

	/**
	 * 搜索结果的名称
	 */
	String name;
	/**
	 * 搜索结果的描述信息
	 */
	private String remark;
	/**
	 * 距离
	 */
	private int distance;
	/**
	 * 地址
	 */
	private String address;
	/**
	 * 电话
	 */
	private String phone;

	/**
	 * 分类
	 */
	private String category;

	/**
	 * 排名
	 */
	private Integer rank;

	public final String getName() {
		return name;
	}

	public final void setPageIndex(int pageIndex) {
		this.pageIndex = pageIndex;
	}

	public final void setDurationMillis(long durationMillis) {
		this.durationMillis = durationMillis;
	}

	public final void setStartPoi(POI start) {
		this.startPoi = start;
	}

	public final void setRank(Integer rank) {
		this.rank = rank;
	}

	public final void setName(String name) {
		this.name = name;
	}

	public final String getRemark() {
		return remark;
	}

	public final void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}

	public final void setEndPoi(POI end) {
		this.endPoi = end;
	}

	public final void setRemark(String remark) {
		this.remark = remark;
	}

	public final long getDurationMillis() {
		return durationMillis;
	}

	public final void setDistance(int distance) {
		this.distance = distance;
	}

	public final void setAddress(String address) {
		this.address = address;
	}

	public final int getPageIndex() {
		return pageIndex;
	}

	public final void setPhone(String phone) {
		this.phone = phone;
	}

	public final int getPageSize() {
		return pageSize;
	}

	public final void setCategory(String category) {
		this.category = category;
	}

	public final Integer getRank() {
		return rank;
	}

	public final String getAddress() {
		return address;
	}

	public final String getPhone() {
		return phone;
	}

	public final int getDistance() {
		return distance;
	}

	public final String getCategory() {
		return category;
	}

	public final POI getStartPoi() {
		return startPoi;
	}

	public final POI getEndPoi() {
		return endPoi;
	}
}
