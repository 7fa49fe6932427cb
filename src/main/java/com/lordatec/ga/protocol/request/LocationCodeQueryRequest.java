/*
 * Sends a batch of location-code speed queries to the forecast host and parses the reply with
 * LocationCodeQueryResponse. The body is a JSON array with one object per condition.
 */
package com.lordatec.ga.protocol.request;

import com.lordatec.ga.http.exception.RequestException;
import com.lordatec.ga.model.LocationCodeCondition;
import com.lordatec.ga.protocol.constants.UrlConstants;
import com.lordatec.ga.protocol.response.GAResponse;
import com.lordatec.ga.protocol.response.LocationCodeQueryResponse;

import java.nio.charset.UnsupportedCharsetException;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.entity.StringEntity;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LocationCodeQueryRequest extends GAPostRequest {

	public List<LocationCodeCondition> conditionList;

	public LocationCodeQueryRequest(String token) {
		super(token);
	}

	@Override
	public GAResponse getResponse() {
		return new LocationCodeQueryResponse();
	}

	@Override
	public String getRequestUrl() {
		return UrlConstants.URL_LOCATION_CODE_QUERY;
	}

	@Override
	public HttpEntity request() throws RequestException {
		try {
			// A null list throws, but an empty list is allowed and produces the body "[]".
			if(conditionList == null){
				throw new RequestException("LocationCodeCondition is null");
			}
			JSONArray array = new JSONArray();
			// Two conditions give a body such as
			// [{"time":"t1","locationCodes":["a","b"]},{"time":"t2","locationCodes":["c"]}].
			for (LocationCodeCondition condition : conditionList) {
				JSONObject object = new JSONObject();
				object.put("time", condition.time);
				String[] code = condition.code;
				// Checked per condition, so a null array in any entry aborts the whole request and
				// nothing is sent.
				if(code == null){
					throw new RequestException("Code is null");
				}
				JSONArray array2 = new JSONArray();
				for(String str : code){
					array2.put(str);
				}
				object.put("locationCodes", array2);
				array.put(object);
			}

			// The encoding name comes from getCharSet; an unsupported one is rethrown wrapped in
			// RequestException.
			return new StringEntity(array.toString(), getCharSet());
		} catch (JSONException e) {
			throw new RequestException(e);
		} catch (UnsupportedCharsetException e) {
			throw new RequestException(e);
		}

	}

	public void setConditionList(List<LocationCodeCondition> conditionList) {
		this.conditionList = conditionList;
	}

}
