package com.lordatec.flynavi.common.net.request;

import com.lordatec.flynavi.common.http.api.JsonRequest;
import com.lordatec.flynavi.common.net.response.BaseResponse2;
import com.lordatec.flynavi.common.net.response.RealTimeResponse;
import com.lordatec.flynavi.exception.ErrorCodeException;
import com.lordatec.flynavi.exception.ErrorCodeException.ErrorCode;
import com.lordatec.flynavi.model.RTLocation;
import com.lordatec.flynavi.model.Route;
import com.lordatec.flynavi.model.RouteSettings;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 查询好友的位置、导航信息和路线（新接口），字段同旧接口（功能码 58）。
 * rm.code：1 成功，2 对方不是好友，3 对方未共享位置
 */
public final class RouteQueryRequest extends JsonRequest {
	private String friendId;
	private long routeId;
	private RouteQueryType queryType = RouteQueryType.location;

	/** @param friendId 好友编号 */
	public final void setFriendId(String friendId) {
		this.friendId = friendId;
	}

	/** @param routeId 已有路线的编号，没有时为 -1 */
	public final void setRouteId(long routeId) {
		this.routeId = routeId;
	}

	public final void setQueryType(RouteQueryType queryType) {
		this.queryType = queryType;
	}

	@Override
	public final String getPath() {
		return ApiRequest.getPointOrLocusUrl;
	}

	@Override
	protected final JSONObject buildJson() throws JSONException {
		JSONObject json = new JSONObject();
		json.put("type", queryType.value);
		json.put("friend_id", friendId);
		json.put("route_id", routeId);
		return json;
	}

	@Override
	protected final BaseResponse2 createResponse() {
		return new RealTimeResponse();
	}

	@Override
	protected final void readResult(Object rm, BaseResponse2 response) throws JSONException {
		RealTimeResponse resp = (RealTimeResponse) response;
		JSONObject json = (JSONObject) rm;
		switch (json.optInt("code", 1)) {
		case 2:
			throw new ErrorCodeException(ErrorCode.not_friend);
		case 3:
			throw new ErrorCodeException(ErrorCode.not_share_location);
		}
		if (!json.isNull("location")) {
			JSONObject data = json.getJSONObject("location");
			RTLocation location = new RTLocation(data.getDouble("lng"), data.getDouble("lat"));
			location.setSpeed(data.getInt("speed"));
			location.setHeading(data.getInt("direction"));
			location.setTimestamp(data.getLong("time"));
			resp.setLocation(location);
		}
		if (!json.isNull("naviInfo")) {
			JSONObject data = json.getJSONObject("naviInfo");
			RouteSettings settings = new RouteSettings();
			settings.setRouteId(data.getLong("route_id"));
			settings.setRouteRemainDistance(data.getInt("remain_distance"));
			settings.setRouteRemainTime(data.getInt("remain_time"));
			resp.setInfo(settings);
		}
		if (!json.isNull("route")) {
			resp.setPoiInfo(Route.parseRoute(json.getJSONObject("route")));
		}
	}
}
