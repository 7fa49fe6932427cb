/*
 * Uploads one navigation record to the collect host: start and end time, road length and the
 * waypoints passed, as a single JSON object. The reply is read as a BaseResponse.
 */
package com.lordatec.ga.protocol.request;

import com.lordatec.ga.http.exception.RequestException;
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

public class NaviRecordCollectRequest extends GAPostRequest {

	public String startTime;
	public String endTime;
	public String naviRoadLenth;
	public List<RoutePoint> pointList;

	public NaviRecordCollectRequest(String token) {
		super(token);
	}

	@Override
	public GAResponse getResponse() {
		return new BaseResponse();
	}

	@Override
	public String getRequestUrl() {
		return UrlConstants.URL_NAVI_RECORD_COLLECT;
	}

	@Override
	public HttpEntity request() throws RequestException {
		try {
			JSONObject object = new JSONObject();
			// Null time or length strings are omitted by org.json instead of raising an error;
			// only a null point list is rejected.
			object.put("startTime", startTime);
			object.put("endTime", endTime);
			object.put("naviRoadLenth", naviRoadLenth);
			List<RoutePoint> listCode = pointList;
			// The top-level fields are already written when this throws, but no entity is
			// returned, so nothing is sent.
			if (listCode == null) {
				throw new RequestException("RoutePoint is null");
			}
			JSONArray array = new JSONArray();
			// Each point contributes only wpName, x and y; cityCode is not sent. Two points give
			// "xys":[{"wpName":…,"x":…,"y":…},{…}].
			for (RoutePoint point : listCode) {
				JSONObject obj = new JSONObject();
				obj.put("wpName", point.wpName);
				obj.put("x", point.x);
				obj.put("y", point.y);
				array.put(obj);
			}
			object.put("xys", array);
			return new StringEntity(object.toString(), getCharSet());
		} catch (JSONException e) {
			throw new RequestException(e);
		} catch (UnsupportedCharsetException e) {
			throw new RequestException(e);
		}
	}

	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}

	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}

	public void setNaviRoadLenth(String naviRoadLenth) {
		this.naviRoadLenth = naviRoadLenth;
	}

	public void setPointList(List<RoutePoint> pointList) {
		this.pointList = pointList;
	}

}
