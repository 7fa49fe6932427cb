package com.lordatec.ga.protocol.request;

import com.lordatec.ga.http.exception.RequestException;
import com.lordatec.ga.protocol.constants.UrlConstants;
import com.lordatec.ga.protocol.response.GAResponse;
import com.lordatec.ga.protocol.response.LoginResponse;

import org.apache.http.HttpEntity;
import org.apache.http.entity.StringEntity;
import org.json.JSONException;
import org.json.JSONObject;

/** 以应用与设备信息换取令牌 */
public class LoginRequest extends GAPostRequest {
	private String appKey;
	private String channelId;
	private String imei;
	private String model;
	private String platform;
	private String resolution;
	private String version;
	private double x;
	private double y;

	@Override
	public GAResponse getResponse() {
		return new LoginResponse();
	}

	@Override
	public String getRequestUrl() {
		return UrlConstants.URL_LOGIN;
	}

	@Override
	public HttpEntity request() throws RequestException {
		try {
			JSONObject object = new JSONObject();
			object.put("appKey", appKey);
			object.put("channelId", channelId);
			object.put("imei", imei);
			object.put("model", model);
			object.put("platform", platform);
			object.put("resolution", resolution);
			object.put("version", version);
			object.put("x", x);
			object.put("y", y);
			return new StringEntity(object.toString(), getCharSet());
		} catch (JSONException e) {
			throw new RequestException(e);
		}
	}

	public void setAppKey(String appKey) {
		this.appKey = appKey;
	}

	public void setChannelId(String channelId) {
		this.channelId = channelId;
	}

	public void setImei(String imei) {
		this.imei = imei;
	}

	public void setModel(String model) {
		this.model = model;
	}

	public void setPlatform(String platform) {
		this.platform = platform;
	}

	public void setResolution(String resolution) {
		this.resolution = resolution;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public void setX(double x) {
		this.x = x;
	}

	public void setY(double y) {
		this.y = y;
	}
}
