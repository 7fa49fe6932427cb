package com.lordatec.flynavi.common.net.request;

import com.lordatec.flynavi.common.http.api.JsonRequest;
import com.lordatec.flynavi.common.net.response.BaseResponse2;
import com.lordatec.flynavi.common.net.response.ToggleResponse;
import com.lordatec.flynavi.model.RTLocation;
import com.lordatec.flynavi.model.Route;
import com.lordatec.flynavi.model.RouteSettings;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 上报自己的位置、导航信息和路线（新接口，请求体较大时 gzip），字段同旧接口（功能码 59）；
 * 应答 rm 为 1 表示有好友在看（继续上报）
 */
public final class LocationCheckRequest extends JsonRequest {
	private RTLocation location;
	private RouteSettings naviInfo;
	private Route route;

	public final void setLocation(RTLocation location) {
		this.location = location;
	}

	public final void setNaviInfo(RouteSettings naviInfo) {
		this.naviInfo = naviInfo;
	}

	public final void setRoute(Route route) {
		this.route = route;
	}

	@Override
	public final boolean isCacheable() {
		return true;
	}

	@Override
	public final String getPath() {
		return ApiRequest.uploadPointOrRouteUrl;
	}

	@Override
	protected final JSONObject buildJson() throws JSONException {
		JSONObject json = new JSONObject();
		if (location != null) {
			JSONObject data = new JSONObject();
			data.put("lng", location.getLongitude());
			data.put("lat", location.getLatitude());
			data.put("direction", location.getHeading());
			data.put("speed", location.getSpeed());
			json.put("location", data);
		}
		if (naviInfo != null) {
			JSONObject data = new JSONObject();
			data.put("route_id", naviInfo.getRouteId());
			data.put("remain_time", naviInfo.getRouteRemainTime());
			data.put("remain_distance", naviInfo.getRouteRemainDistance());
			json.put("naviinfo", data);
		}
		if (route != null) {
			json.put("route", Route.toJson(route));
		}
		return json;
	}

	@Override
	protected final BaseResponse2 createResponse() {
		return new ToggleResponse();
	}

	@Override
	protected final void readResult(Object rm, BaseResponse2 response) {
		((ToggleResponse) response).setEnabled(((Number) rm).intValue() == 1);
	}
}
