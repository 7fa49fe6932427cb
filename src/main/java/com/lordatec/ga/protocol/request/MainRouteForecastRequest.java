/*
 * Asks the forecast host for a main-road forecast between two points over one or more planned time
 * windows. The result is read through MainRouteForecastResponse. Start point, end point and the
 * plan time list must all be set before request is called.
 */
package com.lordatec.ga.protocol.request;

import com.lordatec.ga.http.exception.RequestException;
import com.lordatec.ga.model.GAGeoPoint;
import com.lordatec.ga.model.PlanTime;
import com.lordatec.ga.protocol.constants.UrlConstants;
import com.lordatec.ga.protocol.response.GAResponse;
import com.lordatec.ga.protocol.response.MainRouteForecastResponse;

import java.nio.charset.UnsupportedCharsetException;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.entity.StringEntity;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MainRouteForecastRequest extends GAPostRequest {

	public List<PlanTime> planTimeList;
	public GAGeoPoint startPoint;
	public GAGeoPoint endPoint;
	public String flag;
	public String planType;

	public MainRouteForecastRequest(String token) {
		super(token);
	}

	@Override
	public GAResponse getResponse() {
		return new MainRouteForecastResponse();
	}

	@Override
	public String getRequestUrl() {
		return UrlConstants.URL_MAIN_ROUTE_FORECAST;
	}

	@Override
	public HttpEntity request() throws RequestException {
		try {
			// Both points are needed before anything is built, because their x and y become x1,
			// y1, x2 and y2.
			if(this.startPoint == null || this.endPoint == null){
				throw new RequestException("GAGeoPoint start or end is null");
			}
			JSONObject object = new JSONObject();
			object.put("x1", this.startPoint.x);
			object.put("y1", this.startPoint.y);
			object.put("x2", this.endPoint.x);
			object.put("y2", this.endPoint.y);
			// org.json drops a key whose value is null, so an unset flag or planType is left out
			// of the body rather than sent.
			object.put("flag", this.flag);
			object.put("planType", this.planType);
			// This is checked after the points, so with both points and the list missing the
			// caller sees the points error.
			if(this.planTimeList == null){
				throw new RequestException("PlanTime is null");
			}
			JSONArray array = new JSONArray();
			// Each PlanTime becomes {"start_time":…,"end_time":…} inside the "planTime" array, in
			// list order.
			for (PlanTime time : planTimeList) {
				JSONObject obj = new JSONObject();
				obj.put("start_time", time.startTime);
				obj.put("end_time", time.endTime);
				array.put(obj);
			}
			object.put("planTime", array);

			return new StringEntity(object.toString(), getCharSet());
		} catch (JSONException e) {
			throw new RequestException(e);
		} catch (UnsupportedCharsetException e) {
			throw new RequestException(e);
		}

	}

	public void setPlanTimeList(List<PlanTime> planTimeList) {
		this.planTimeList = planTimeList;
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

}
