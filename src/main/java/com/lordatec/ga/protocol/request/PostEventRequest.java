/*
 * Turns the GAEvent objects given to setEvents into a JSON body of the form {"events":[...]} for
 * the event-posting URL. Each event contributes its id, its start, end and total times, and its
 * optional string attributes. The finished body is logged and then wrapped in a StringEntity using
 * getCharSet(). setEvents must be called before request(), and getResponse supplies a BaseResponse
 * for the reply.
 */
package com.lordatec.ga.protocol.request;

import android.util.Log;

import com.lordatec.ga.http.exception.RequestException;
import com.lordatec.ga.model.GAEvent;
import com.lordatec.ga.protocol.constants.UrlConstants;
import com.lordatec.ga.protocol.response.BaseResponse;
import com.lordatec.ga.protocol.response.GAResponse;

import java.util.Map;

import org.apache.http.HttpEntity;
import org.apache.http.entity.StringEntity;
import org.json.JSONArray;
import org.json.JSONObject;

public class PostEventRequest extends GAPostRequest{
	private GAEvent[] events;
	
	public PostEventRequest(String token) {
		super(token);
	}

	@Override
	public String getRequestUrl() {
		return UrlConstants.URL_POST_EVENT;
	}

	@Override
	public GAResponse getResponse() {
		return new BaseResponse();
	}

	@Override
	public HttpEntity request() throws RequestException {
		try {
			JSONArray jsonArray = new JSONArray();
			for(GAEvent event : events) {
				JSONObject json = new JSONObject();
				json.put("eventId", event.getEventId());
				// The start time goes under the key stratTime exactly as written; changing the key
				// changes what the server receives.
				json.put("stratTime", event.getStartTime());
				json.put("endTime", event.getEndTime());
				json.put("totalTime", event.getTotalTime());
				Map<String, String> attributesMap = event.getAttributes();
				// Attributes are copied pair by pair into a nested object. When the map is null,
				// the attributes key is left out.
				if(attributesMap != null) {
					JSONObject attributes = new JSONObject();
					for(Map.Entry<String, String> mapEntry : attributesMap.entrySet()) {
						String key = mapEntry.getKey();
						String value = mapEntry.getValue();
						attributes.put(key, value);
					}
					json.put("attributes", attributes);
				}
				jsonArray.put(json);
			}
			
			JSONObject obj = new JSONObject();
			obj.put("events", jsonArray);
			Log.i("GA lib", "postevent reqeuset " + obj.toString());
			return new StringEntity(obj.toString(), getCharSet());
		} catch (Exception e) {
			throw new RequestException(e);
		}
	}
	

	public void setEvents(GAEvent ... events) {
		this.events = events;
	}
}
