/*
 * Serializable upgrade description holding a type, a version id, a version string, a download URL
 * and description text.
 */
package com.lordatec.flynavi.model;

import java.io.Serializable;

public final class UpgradeInfo implements Serializable {
	/**
	 * type starts at 3, while the other fields start null; because it is an Integer, getType
	 * returns null after setType(null).
	 */
	private Integer type = 3;
	private Integer versionId = null;
	private String version = null;
	private String url = null;
	private String describe = null;

	public final Integer getType() {
		return this.type;
	}

	public final void setType(Integer type) {
		this.type = type;
	}

	/**
	 * version has a setter but no getter; it is read back only in toString.
	 */
	public final void setVersion(String version) {
		this.version = version;
	}

	public final Integer getVersionId() {
		return versionId;
	}

	public final void setVersionId(Integer versionId) {
		this.versionId = versionId;
	}

	public final void setUrl(String url) {
		this.url = url;
	}

	public final String getUrl() {
		return url;
	}

	public final void setDescribe(String describe) {
		this.describe = describe;
	}

	public final String getDescribe() {
		return describe;
	}

	@Override
	public final String toString() {
		return "UpgradeInfo [" 
		+ "type=" + type + ", " 
		+ "sersionId=" + versionId + ", "
				+ "version=" + version + ", " 
				+ "url=" + url + ", "
				+ "describe=" + describe + "]";
	}
}
