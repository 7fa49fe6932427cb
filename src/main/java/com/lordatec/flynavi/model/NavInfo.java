/*
 * Download record for offline navigation data, identified by its item key and carrying a URL, file
 * name, sizes, progress percent, status, an unzip flag and the list of files inside the archive.
 * Setters and getters store and return values as given, with two exceptions. setVersion keeps the
 * current version when the input is blank, and equals compares item keys only.
 */
package com.lordatec.flynavi.model;

import com.lordatec.flynavi.common.util.StringUtils;

import java.io.Serializable;

public final class NavInfo implements Serializable {
	/**
	 * 下载记录的库内编号
	 */
	private int id;
	/**
	 * 条目标识：城市编码，或路口放大图数据的 lane_编号
	 */
	private String itemKey;
	/**
	 * 库中记下的下载地址
	 */
	private String downloadUrl = null;
	/**
	 * 数据类型：map/lane
	 */
	private String type;
	/**
	 * 版本, 为空时保留原值
	 */
	private String version = "0";
	/**
	 * 显示名称
	 */
	private String displayName = null;
	/**
	 * 已下载字节数
	 */
	private long downloadedSize;
	/**
	 * 总字节数
	 */
	private long totalSize;
	/**
	 * 下载进度(0-100)
	 */
	private int percent;
	/**
	 * 下载状态，见 OfflineMapService
	 */
	private int status;
	/**
	 * 插入库时返回的库内编号
	 */
	private long insertedRowId;
	/**
	 * 下载后是否需要解压
	 */
	private boolean needUnzip;
	/**
	 * 压缩包内的文件
	 */
	private String[] innerFiles = null;
	/**
	 * 下载文件名
	 */
	private String fileName = null;

	public final int getId() {
		return id;
	}

	public final void setId(int id) {
		this.id = id;
	}

	public final String getDownloadUrl() {
		return downloadUrl;
	}

	public final void setStatus(int status) {
		this.status = status;
	}

	public final void setDownloadedSize(long downloadedSize) {
		this.downloadedSize = downloadedSize;
	}

	public final void setDownloadUrl(String downloadUrl) {
		this.downloadUrl = downloadUrl;
	}

	public final void setNeedUnzip(boolean needUnzip) {
		this.needUnzip = needUnzip;
	}

	public final void setInnerFiles(String[] innerFiles) {
		this.innerFiles = innerFiles;
	}

	public final int getStatus() {
		return status;
	}

	/**
	 * percent is stored as given and is not computed from downloadedSize and totalSize; with 512
	 * of 2048 bytes done, the caller must pass 25 itself.
	 */
	public final void setPercent(int percent) {
		this.percent = percent;
	}

	public final void setTotalSize(long totalSize) {
		this.totalSize = totalSize;
	}

	public final void setDisplayName(String displayName) {
		this.displayName = displayName;
	}

	public final int getPercent() {
		return percent;
	}

	/**
	 * Kept as a long alongside the int id; setting one does not update the other.
	 */
	public final void setInsertedRowId(long insertedRowId) {
		this.insertedRowId = insertedRowId;
	}

	public final void setItemKey(String itemKey) {
		this.itemKey = itemKey;
	}

	public final long getDownloadedSize() {
		return downloadedSize;
	}

	public final void setFileName(String fileName) {
		this.fileName = fileName;
	}

	public final long getTotalSize() {
		return totalSize;
	}

	/**
	 * Starting from "0", an argument that StringUtils.isBlank accepts leaves "0" in place, while
	 * "2.1" replaces it.
	 */
	public final void setVersion(String version) {
		if (!StringUtils.isBlank(version)) {
			this.version = version;
		}
	}

	/**
	 * Two records with the same itemKey are equal whatever their progress, status or version, so
	 * list lookups such as contains or remove match on the key alone.
	 */
	@Override
	public final boolean equals(Object object) {
		return object != null && object instanceof NavInfo
				&& ((NavInfo) object).itemKey.equals(itemKey);
	}

	public final void setType(String type) {
		this.type = type;
	}

	public final boolean isNeedUnzip() {
		return needUnzip;
	}

	public final String getDisplayName() {
		return displayName;
	}

	public final String getItemKey() {
		return itemKey;
	}

	public final String getFileName() {
		return fileName;
	}

	public final String[] getInnerFiles() {
		return innerFiles;
	}

	public final long getInsertedRowId() {
		return insertedRowId;
	}

	public final String getVersion() {
		return version;
	}

	public final String getType() {
		return type;
	}

}
