/*
 * Builds the JSON body for collecting a planned route: the user's location, the drive time and the
 * list of waypoints, each with a name, coordinates and a city code. pointList must be set before
 * request() runs. userLocationPoint and planTime may be left unset, in which case their keys are
 * omitted. The body is logged at debug level and sent with getCharSet(), and getResponse supplies
 * a BaseResponse for the reply.
 */
package com.lordatec.ga.protocol.request;

import android.util.Log;

import com.lordatec.ga.http.exception.RequestException;
import com.lordatec.ga.model.GAGeoPoint;
import com.lordatec.ga.model.RoutePoint;
import com.lordatec.ga.protocol.constants.UrlConstants;
import com.lordatec.ga.protocol.response.BaseResponse;
import com.lordatec.ga.protocol.response.GAResponse;

import java.nio.charset.UnsupportedCharsetException;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.entity.StringEntity;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RoutePlanCollectRequset extends GAPostRequest {
	public GAGeoPoint userLocationPoint;
	public String planTime;
	public List<RoutePoint> pointList;

	public RoutePlanCollectRequset(String token) {
		super(token);
	}

	@Override
	public String getRequestUrl() {
		return UrlConstants.URL_RPR_COLLECT;
	}

	@Override
	public GAResponse getResponse() {
		return new BaseResponse();
	}

	@Override
	public HttpEntity request() throws RequestException {
		try {
			// {"x":"用户所在点经度","y":"用户所在点纬度","driveTime":"出行时间",
			// "xys":[{"wpName":"路点名称","x":"","y":"","cityCode":"00"}]}
			JSONObject totalObject = new JSONObject();
			// With no user location, the x and y keys are left out rather than sent as empty
			// values.
			if (userLocationPoint != null) {
				totalObject.put("x", userLocationPoint.x);
				totalObject.put("y", userLocationPoint.y);
			}
			// planTime is sent under the name driveTime. A null value makes org.json drop the key.
			totalObject.put("driveTime", planTime);
			// A null pointList is rejected, while an empty list passes and sends xys as [].
			if (pointList != null) {
				JSONArray itemArray = new JSONArray();
				for (RoutePoint item : pointList) {
					JSONObject itemObject = new JSONObject();
					itemObject.put("wpName", item.wpName);
					itemObject.put("x", item.x);
					itemObject.put("y", item.y);
					itemObject.put("cityCode", item.cityCode);
					itemArray.put(itemObject);
				}
				totalObject.put("xys", itemArray);
			} else {
				throw new RequestException("RoutePoint must be has data");
			}
			// The whole body, coordinates included, is written to the debug log before it is
			// encoded.
			Log.d("devlog", totalObject.toString());
			return new StringEntity(totalObject.toString(), getCharSet());
		} catch (JSONException e) {
			throw new RequestException(e);
		} catch (UnsupportedCharsetException e) {
			throw new RequestException(e);
		}
	}

	public void setUserLocationPoint(GAGeoPoint userLocationPoint) {
		this.userLocationPoint = userLocationPoint;
	}

	public void setPlanTime(String planTime) {
		this.planTime = planTime;
	}

	public void setPointList(List<RoutePoint> pointList) {
		this.pointList = pointList;
	}
}
