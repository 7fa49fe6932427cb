/*
 * Serializable record of one activity with title, start and end dates, location, category, remark
 * and source reference, filled in through setters; the class declares no getters.
 */
package com.lordatec.flynavi.model;

import java.io.Serializable;
import java.util.Date;

public final class ActivityRecord implements Serializable {

	/**
	 * 标题
	 */
	private String title;
	/**
	 * 开始日期
	 */
	private Date startDate;
	/**
	 * 结束日期
	 */
	private Date endDate;
	/**
	 * 地点
	 */
	private String location;
	/**
	 * 分类
	 */
	private String category;
	/**
	 * 备注
	 */
	private String remark;
	
	/**
	 * 来源引用
	 */
	private String reference;

	
	public final void setTitle(String title) {
		this.title = title;
	}
	/**
	 * The Date objects are stored by reference and not copied, so later changes to a passed Date
	 * show through in this record.
	 */
	public final void setStartDate(Date startDate) {
		this.startDate = startDate;
	}
	public final void setLocation(String location) {
		this.location = location;
	}
	public final void setEndDate(Date endDate) {
		this.endDate = endDate;
	}
	public final void setRemark(String remark) {
		this.remark = remark;
	}
	public final void setReference(String reference) {
		this.reference = reference;
	}
	public final void setCategory(String category) {
		this.category = category;
	}

}
