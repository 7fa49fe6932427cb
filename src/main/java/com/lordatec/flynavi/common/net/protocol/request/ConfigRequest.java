package com.lordatec.flynavi.common.net.protocol.request;

import com.lordatec.flynavi.common.net.request.ApiRequest;

/**
 * 启动配置同步请求（功能码 41，/opoi/getRes.do），内容与新接口的 SyncRequest 相同
 */
public final class ConfigRequest extends ApiRequest {
	private int clientVersion;
	private int sysVersion;
	private Integer keyVersion;
	private Integer province;
	private Integer city;
	private int width;
	private int height;
	private double lat;
	private double lng;

	public final int getClientVersion() {
		return clientVersion;
	}

	public final int getSysVersion() {
		return sysVersion;
	}

	public final Integer getKeyVersion() {
		return keyVersion;
	}

	public final Integer getProvince() {
		return province;
	}

	public final Integer getCity() {
		return city;
	}

	public final int getWidth() {
		return width;
	}

	public final int getHeight() {
		return height;
	}

	public final double getLat() {
		return lat;
	}

	public final double getLng() {
		return lng;
	}

	@Override
	public final int getCode() {
		return 41;
	}

	@Override
	public final String getPath() {
		return getResUrl;
	}
}
