/*
 * Parses a response body that is a JSON array of history entries into a list of
 * LocationCodeHistory objects. Each entry has a time and a locationCodes array of code and speed
 * pairs. The status value comes from the header handling inherited from GAResponse.
 */
package com.lordatec.ga.protocol.response;

import android.text.TextUtils;

import com.lordatec.ga.http.exception.ResponseException;
import com.lordatec.ga.model.ForecastLocationCode;
import com.lordatec.ga.model.LocationCodeHistory;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class LocationCodeQueryResponse extends GAResponse {
	public List<LocationCodeHistory> locationCodeHistory;
	
	@Override
	public void responseString(String data) throws ResponseException {
		// A null or empty body leaves locationCodeHistory as it was, which is null unless it was
		// set earlier.
		if (!TextUtils.isEmpty(data)) {
			try {
				JSONArray jsonArray = new JSONArray(data);
				int size = jsonArray.length();
				// The list is assigned before the entries are read. If parsing fails partway, the
				// field keeps a partly filled list and ResponseException is thrown.
				locationCodeHistory = new ArrayList<LocationCodeHistory>(size);
				for (int i = 0; i < size; i++) {
					LocationCodeHistory history = new LocationCodeHistory();
					history.time = jsonArray.getJSONObject(i).getString("time");
					// A missing time or locationCodes key in any entry aborts the whole parse.
					JSONArray array = jsonArray.getJSONObject(i).getJSONArray("locationCodes");
					int arraySize = array.length();
					List<ForecastLocationCode> forecastList = new ArrayList<ForecastLocationCode>(arraySize);
					for (int j = 0; j < arraySize; j++) {
						ForecastLocationCode forecastLocationCode = new ForecastLocationCode();
						// The key locactionCode is read exactly as spelled here and stored in the
						// field of the same name. A missing key or a missing speed throws
						// JSONException.
						forecastLocationCode.locactionCode = array.getJSONObject(j).getString("locactionCode");
						forecastLocationCode.speed = array.getJSONObject(j).getString("speed");
						forecastList.add(forecastLocationCode);
					}
					history.locationCodelist = forecastList;
					locationCodeHistory.add(history);
				}
			} catch (JSONException e) {
				throw new ResponseException(e);
			}
		}
	}
	
	public List<LocationCodeHistory> getLocationCodeHistory() {
		return locationCodeHistory;
	}
	

	@Override
	public String getStatus() {
		return status;
	}
}
