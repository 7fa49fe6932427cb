/*
 * Collects what a resource fetch returns: versioned system and content resource maps, a versioned
 * list of POI keys, and start picture info. Every version starts at -1 and every payload at null,
 * and each keeps that value until its setter runs.
 */
package com.lordatec.flynavi.common.net.response;

import com.lordatec.flynavi.model.StartPicInfo;

import java.util.List;
import java.util.Map;

public final class GetRTResourceResponse extends BaseResponse2 {

	/**
	 * Version numbers use -1 as the unset value, and a reply's real version replaces it through
	 * the setter.
	 */
	private int systemResVer = -1;

	private Map systemRes = null;

	private int contentResVer = -1;

	private Map contentRes = null;

	private int rtPoiKeyVer = -1;

	private List rtPoiKeys = null;

	private StartPicInfo startPicInfo = null;

	public final int getSystemResVer() {
		return systemResVer;
	}

	public final void setSystemResVer(int systemResVer) {
		this.systemResVer = systemResVer;
	}

	public final Map getSystemRes() {
		return systemRes;
	}

	public final void setSystemRes(Map systemRes) {
		this.systemRes = systemRes;
	}

	public final int getContentResVer() {
		return contentResVer;
	}

	public final void setContentResVer(int contentResVer) {
		this.contentResVer = contentResVer;
	}

	public final Map getContentRes() {
		return contentRes;
	}

	public final void setContentRes(Map contentRes) {
		this.contentRes = contentRes;
	}

	public final void setRtPoiKeyVer(int rtPoiKeyVer) {
		this.rtPoiKeyVer = rtPoiKeyVer;
	}

	public final void setRtPoiKeys(List rtPoiKeys) {
		this.rtPoiKeys = rtPoiKeys;
	}

	public final void setStartPicInfo(StartPicInfo startPicInfo) {
		this.startPicInfo = startPicInfo;
	}

	public final StartPicInfo getStartPicInfo() {
		return startPicInfo;
	}

	@Override
	public final String toString() {
		// Lists every field, including the POI key version and keys. Maps and lists print through
		// their own toString, and unset payloads print as null.
		return "GetRTResourceResponse" + " [systemResVer=" + systemResVer + ", systemRes=" + systemRes + ", contentResVer=" + contentResVer
				+ ", contentRes=" + contentRes + ", rtPOIKeyVer=" + rtPoiKeyVer + ", rtPOIKeys=" + rtPoiKeys + ", startPicInfo=" + startPicInfo + "]";
	}

}
