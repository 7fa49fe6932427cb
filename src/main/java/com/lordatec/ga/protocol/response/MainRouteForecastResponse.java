/*
 * Parses a JSON array of main-road forecasts into mainRouteForecastList. Each road has a name, a
 * road length and a times array of time and totalTime pairs, and each pair becomes a ForecastTime.
 */
package com.lordatec.ga.protocol.response;

import android.text.TextUtils;

import com.lordatec.ga.http.exception.ResponseException;
import com.lordatec.ga.model.ForecastTime;
import com.lordatec.ga.model.MainRouteForecast;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class MainRouteForecastResponse extends GAResponse {
	
	public List<MainRouteForecast> mainRouteForecastList;
	
	@Override
	public void responseString(String data) throws ResponseException {
		// A null or empty body leaves mainRouteForecastList unchanged.
		if (!TextUtils.isEmpty(data)) {
			try {
				// The list is created before the body is parsed. A body that is not a JSON array
				// therefore still replaces any earlier result with an empty list before
				// ResponseException is thrown.
				mainRouteForecastList = new ArrayList<MainRouteForecast>();
				JSONArray jsonArray = new JSONArray(data);
				int size = jsonArray.length();
				for (int i = 0; i < size; i++) {
					MainRouteForecast mainRouteForecast = new MainRouteForecast();
					mainRouteForecast.mainRoadName = jsonArray.getJSONObject(i).getString("mainRoadName");
					mainRouteForecast.roadLength = jsonArray.getJSONObject(i).getString("roadLength");
					// Every road must have a times array, or the whole parse fails. For example,
					// two roads with three times each give two MainRouteForecast entries of three
					// ForecastTime items.
					JSONArray array = jsonArray.getJSONObject(i).getJSONArray("times");
					int arraySize = array.length();
					List<ForecastTime> list = new ArrayList<ForecastTime>(arraySize);
					for (int j = 0; j < arraySize; j++) {
						ForecastTime forecastTime = new ForecastTime();
						forecastTime.time = array.getJSONObject(j).getString("time");
						forecastTime.totalTime = array.getJSONObject(j).getString("totalTime");
						list.add(forecastTime);
					}
					// Each road's time list is sized to its own times array and keeps the server's
					// order.
					mainRouteForecast.timeList = list;
					mainRouteForecastList.add(mainRouteForecast);
				}
			} catch (JSONException e) {
				throw new ResponseException(e);
			}
		}
	}
	
	
	public List<MainRouteForecast> getMainRouteForecast() {
		return mainRouteForecastList;
	}
	

	@Override
	public String getStatus() {
		return status;
	}
}
