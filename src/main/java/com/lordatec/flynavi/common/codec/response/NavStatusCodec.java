/*
 * Reports the current location, navigation progress and a travelled path, and decodes a visibility
 * flag from the reply. serialize adds each of the location, naviinfo and route sections only when
 * its source data is present, so the body may be just {}. parse sets visible only for a reply with
 * rs of 1 that carries rm.
 */
package com.lordatec.flynavi.common.codec.response;

import com.lordatec.flynavi.common.net.parse.ResponseParser;
import com.lordatec.flynavi.common.net.request.ApiRequest;
import com.lordatec.flynavi.common.net.request.UploadPointOrRouteRequest;
import com.lordatec.flynavi.common.protocol.response.BaseRepMessage;
import com.lordatec.flynavi.common.protocol.response.VisibleRepMessage;
import com.lordatec.flynavi.common.util.StringUtils;
import com.lordatec.flynavi.model.RTLocation;
import com.lordatec.flynavi.model.RouteSettings;
import com.lordatec.flynavi.model.ShapePoint;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 状态回报以及行驶轨迹的接口
 * 
 */
public final class NavStatusCodec implements ResponseParser {

	/**
	 * 根据JSON字符串解析出消息对象
	 * 
	 * @param json
	 *            原始的JSON字符串
	 * @return 解析出的消息对象
	 * @throws JSONException
	 *             JSON解析异常
	 */
	@Override
	public BaseRepMessage parse(String json) throws JSONException {
		VisibleRepMessage msg = new VisibleRepMessage();

		if (!StringUtils.isBlank(json)) {
			// 获取JSONObject对象
			JSONObject obj = new JSONObject(json);

			// 解析resultCode
			final int resultCode = obj.getInt("rs");
			msg.setResultCode(resultCode);

			// 解析可见状态
			if (resultCode == 1) {
				if (!obj.isNull("rm")) {
					// visible ends up true only when rm equals 1. Any other number, such as 0 or
					// 2, gives false.
					final int visible = obj.getInt("rm") == 1 ? 1 : 2;
					msg.setVisible(visible == 1);
				}
			}
		}

		return msg;
	}

	/**
	 * 根据请求对象序列化出JSON字符串
	 * 
	 * @param request
	 *            请求对象
	 * @return 序列化之后的JSON字符串
	 * @throws JSONException
	 *             JSON操作异常
	 */
	@Override
	public String serialize(ApiRequest request) throws JSONException {
		UploadPointOrRouteRequest req = (UploadPointOrRouteRequest) request;

		// 创建消息对象
		JSONObject json = new JSONObject();

		// 创建Locaion字段
		final RTLocation location = req.getLocation();
		// A null location omits the location key entirely instead of sending null values.
		if (null != location) {
			// 把location参数添加到消息体
			JSONObject locationJson = new JSONObject();
			locationJson.put("lng", location.getLongitude());
			locationJson.put("lat", location.getLatitude());
			locationJson.put("direction", location.getHeading());
			locationJson.put("speed", location.getSpeed());
			json.put("location", locationJson);
		}

		// 创建导航信息字段
		final RouteSettings route = req.getRoute();
		if (null != route) {
			// 把导航信息添加到消息体
			JSONObject routeJson = new JSONObject();
			routeJson.put("route_id", route.getRemoteRouteId());
			routeJson.put("remain_time", route.getRouteRemainTime());
			routeJson.put("remain_distance", route.getRouteRemainDistance());
			json.put("naviinfo", routeJson);
		}

		// 创建name和points字段
		final String name = req.getName();
		final List<ShapePoint> points = req.getPoints();
		// The path is sent only when both name and points exist, and the name is written under
		// route_id.
		if (null != name && null != points) {
			// 把Name和Points字段添加到消息体
			JSONObject jPath = new JSONObject();
			jPath.put("route_id", name);

			StringBuffer buf = new StringBuffer();
			for (ShapePoint sp : points) {
				// Points are flattened to alternating longitude and latitude. For example, (116.3,
				// 39.9) and (116.4, 40.0) give 116.3,39.9,116.4,40.0, with a trailing comma that
				// is trimmed next.
				buf.append(sp.getLongitude()).append(",").append(sp.getLatitude()).append(",");
			}
			// 去掉末尾的逗号
			if (buf.length() > 0) {
				// lastIndexOf finds the comma added after the last latitude and deletes from there
				// to the end. An empty points list leaves buf empty, so points becomes an empty
				// string.
				buf.delete(buf.lastIndexOf(","), buf.length());
			}
			jPath.put("points", buf.toString());

			// The route section is put as a JSON string, not a nested object, so the receiver sees
			// quoted text that it must parse again.
			json.put("route", jPath.toString());
		}

		return json.toString();
	}
}
