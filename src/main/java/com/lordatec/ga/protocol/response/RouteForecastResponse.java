/*
 * Parses a single JSON object holding roadLength and a times array into one RouteForecast, which
 * gets one ForecastTime per entry. RouteForecastRequest supplies this type to handle its reply.
 */
package com.lordatec.ga.protocol.response;

import android.text.TextUtils;

import com.lordatec.ga.http.exception.ResponseException;
import com.lordatec.ga.model.ForecastTime;
import com.lordatec.ga.model.RouteForecast;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RouteForecastResponse extends GAResponse {

	public RouteForecast routeForecast;


	@Override
	public void responseString(String data) throws ResponseException {
		// A null or empty body leaves routeForecast as it was.
		if (!TextUtils.isEmpty(data)) {
			try {
				// A new RouteForecast is assigned before parsing. On failure, the field holds a
				// partly filled object.
				routeForecast = new RouteForecast();
				JSONObject jsonObject = new JSONObject(data);
				routeForecast.roadLength = jsonObject.getString("roadLength");

				JSONArray jsonArray = jsonObject.getJSONArray("times");
				int size = jsonArray.length();
				List<ForecastTime> list = new ArrayList<ForecastTime>(size);
				// A missing time or totalTime in any entry fails the whole parse. For example,
				// three entries give a three-item timeList in the same order.
				for (int i = 0; i < size; i++) {
					ForecastTime forecastTime = new ForecastTime();
					forecastTime.time = jsonArray.getJSONObject(i).getString(
							"time");
					forecastTime.totalTime = jsonArray.getJSONObject(i)
							.getString("totalTime");
					list.add(forecastTime);
				}
				routeForecast.timeList = list;
			} catch (JSONException e) {
				throw new ResponseException(e);
			}
		}
	}

	public RouteForecast getRouteForecast() {
		return routeForecast;
	}

	@Override
	public String getStatus() {
		return status;
	}
}
