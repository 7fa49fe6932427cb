/*
 * Builds the JSON body for a route forecast query from a start point, an end point, a flag, a plan
 * type and a list of planned times. It is paired with a RouteForecastResponse, which parses the
 * result. The fields can be set directly or through the setters in any order. Both points and a
 * non-empty planTime array must be present when request() runs, or it throws RequestException.
 */
package com.lordatec.ga.protocol.request;

import com.lordatec.ga.http.exception.RequestException;
import com.lordatec.ga.model.GAGeoPoint;
import com.lordatec.ga.protocol.constants.UrlConstants;
import com.lordatec.ga.protocol.response.GAResponse;
import com.lordatec.ga.protocol.response.RouteForecastResponse;

import java.nio.charset.UnsupportedCharsetException;

import org.apache.http.HttpEntity;
import org.apache.http.entity.StringEntity;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RouteForecastRequest extends GAPostRequest {
	public GAGeoPoint startPoint;
	public GAGeoPoint endPoint;
	public String flag;
	public String planType;
	public String[] planTime;

	public RouteForecastRequest(String token) {
		super(token);
	}

	@Override
	public String getRequestUrl() {
		return UrlConstants.URL_ROUTE_FORECAST;
	}

	@Override
	public GAResponse getResponse() {
		return new RouteForecastResponse();
	}

	@Override
	public HttpEntity request() throws RequestException {
		try {
			// The points are checked first, so a missing point is reported even when planTime is
			// also missing.
			if (startPoint == null || endPoint == null) {
				throw new RequestException("GAGeoPoint start or end is null");
			}
			JSONObject totalObject = new JSONObject();
			totalObject.put("x1", startPoint.x);
			totalObject.put("y1", startPoint.y);
			totalObject.put("x2", endPoint.x);
			totalObject.put("y2", endPoint.y);
			// flag and planType are not checked. Under org.json, putting a null value removes the
			// key, so the body then simply lacks that key.
			totalObject.put("flag", flag);
			totalObject.put("planType", planType);
			// Both a null array and a zero-length array are rejected. For example, two entries a
			// and b become "planTime":[a,b], in the same order.
			if (planTime != null && planTime.length > 0) {
				int size = planTime.length;
				JSONArray itemArray = new JSONArray();
				for (int index = 0; index < size; index++) {
					itemArray.put(planTime[index]);
				}
				totalObject.put("planTime", itemArray);
			} else {
				throw new RequestException("PlanTime is null");
			}
			return new StringEntity(totalObject.toString(), getCharSet());
		} catch (JSONException e) {
			throw new RequestException(e);
		} catch (UnsupportedCharsetException e) {
			throw new RequestException(e);
		}
	}

	public void setStartPoint(GAGeoPoint startPoint) {
		this.startPoint = startPoint;
	}

	public void setEndPoint(GAGeoPoint endPoint) {
		this.endPoint = endPoint;
	}

	public void setFlag(String flag) {
		this.flag = flag;
	}

	public void setPlanType(String planType) {
		this.planType = planType;
	}

	public void setPlanTime(String[] planTime) {
		this.planTime = planTime;
	}
}
