package com.lordatec.flynavi.model;

import com.lordatec.flynavi.common.util.StringUtils;

import java.io.Serializable;

public final class NavInfo implements Serializable {
	/**
	 * 下载记录的库内编号
	 */
	private int id;
	/**
	 * 名称
	 */
	private String name;
	/**
	 * 标签
	 */
	private String code = null;
	/**
	 * 备注
	 */
	private String note;
	/**
	 * 模式, 为空时保留原值
	 */
	private String mode = "0";
	/**
	 * 网址链接
	 */
	private String url = null;
	/**
	 * 开始时间
	 */
	private long startTime;
	/**
	 * 结束时间
	 */
	private long endTime;
	/**
	 * 次数
	 */
	private int count;
	/**
	 * 优先级
	 */
	private int level;
	/**
	 * 创建时间
	 */
	private long createdAt;
	/**
	 * 是否有效
	 */
	private boolean enabled;
	/**
	 * 图片
	 */
	private String[] images = null;
	/**
	 * 提示文字
	 */
	private String tip = null;

	public final int getId() {
		return id;
	}

	public final void setId(int id) {
		this.id = id;
	}

	public final String getCode() {
		return code;
	}

	public final void setLevel(int level) {
		this.level = level;
	}

	public final void setStartTime(long startTime) {
		this.startTime = startTime;
	}

	public final void setCode(String code) {
		this.code = code;
	}

	public final void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	public final void setImages(String[] images) {
		this.images = images;
	}

	public final int getLevel() {
		return level;
	}

	public final void setCount(int count) {
		this.count = count;
	}

	public final void setEndTime(long endTime) {
		this.endTime = endTime;
	}

	public final void setUrl(String url) {
		this.url = url;
	}

	public final int getCount() {
		return count;
	}

	public final void setCreatedAt(long createdAt) {
		this.createdAt = createdAt;
	}

	public final void setName(String name) {
		this.name = name;
	}

	public final long getStartTime() {
		return startTime;
	}

	public final void setTip(String tip) {
		this.tip = tip;
	}

	public final long getEndTime() {
		return endTime;
	}

	public final void setMode(String mode) {
		if (!StringUtils.isBlank((CharSequence) mode)) {
			this.mode = mode;
		}
	}

	@Override
	public final boolean equals(Object object) {
		return object != null && object instanceof NavInfo
				&& ((NavInfo) object).name.equals(name);
	}

	public final void setNote(String note) {
		this.note = note;
	}

	public final boolean isEnabled() {
		return enabled;
	}

	public final String getUrl() {
		return url;
	}

	public final String getName() {
		return name;
	}

	public final String getTip() {
		return tip;
	}

	public final String[] getImages() {
		return images;
	}

	public final long getCreatedAt() {
		return createdAt;
	}

	public final String getMode() {
		return mode;
	}

	public final String getNote() {
		return note;
	}

}
