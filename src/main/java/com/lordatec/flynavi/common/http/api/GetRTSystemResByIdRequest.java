package com.lordatec.flynavi.common.http.api;

import com.lordatec.flynavi.common.net.response.BaseResponse2;
import com.lordatec.flynavi.common.net.response.GetRTSystemResByIdResponse;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 按编号取系统资源（如路况指数）及所在城市，字段同旧接口（功能码 46）
 */
public final class GetRTSystemResByIdRequest extends JsonRequest {
	private int configId;
	private Integer provinceCode;
	private Integer cityCode;
	private double longitude;
	private double latitude;

	public final void setConfigId(int configId) {
		this.configId = configId;
	}

	public final void setProvinceCode(Integer provinceCode) {
		this.provinceCode = provinceCode;
	}

	public final void setCityCode(Integer cityCode) {
		this.cityCode = cityCode;
	}

	public final void setLongitude(double longitude) {
		this.longitude = longitude;
	}

	public final void setLatitude(double latitude) {
		this.latitude = latitude;
	}

	@Override
	public final String getPath() {
		return ApiPaths.RES_BY_ID;
	}

	@Override
	protected final JSONObject buildJson() throws JSONException {
		JSONObject json = new JSONObject();
		json.put("ids", String.valueOf(configId));
		json.put("prv", provinceCode);
		json.put("cty", cityCode);
		json.put("lat", latitude);
		json.put("lng", longitude);
		return json;
	}

	@Override
	protected final BaseResponse2 createResponse() {
		return new GetRTSystemResByIdResponse();
	}

	@Override
	protected final void readResult(Object rm, BaseResponse2 response) throws JSONException {
		GetRTSystemResByIdResponse resp = (GetRTSystemResByIdResponse) response;
		JSONObject json = (JSONObject) rm;
		JSONArray syscnt = json.getJSONArray("syscnt");
		if (syscnt.length() > 0) {
			resp.setValue(Integer.valueOf(syscnt.getJSONObject(0).getString("value")));
		}
		resp.setUpdateTime(json.isNull("time") ? null : json.getLong("time"));
		if (!json.isNull("adress")) {
			JSONObject address = json.getJSONObject("adress");
			resp.setProvinceCode(address.getInt("pcode"));
			resp.setCityCode(address.getInt("ccode"));
			resp.setProvinceName(address.getString("pname"));
			resp.setCityName(address.getString("cname"));
		}
	}
}
