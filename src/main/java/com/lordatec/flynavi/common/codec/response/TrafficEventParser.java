package com.lordatec.flynavi.common.codec.response;

import com.lordatec.flynavi.common.net.parse.ResponseParser;
import com.lordatec.flynavi.common.net.request.ApiRequest;
import com.lordatec.flynavi.common.net.request.EventRequest;
import com.lordatec.flynavi.common.protocol.response.BaseRepMessage;
import com.lordatec.flynavi.common.protocol.response.EntryListRepMessage;
import com.lordatec.flynavi.common.util.StringUtils;
import com.lordatec.flynavi.model.TrafficEventPOI;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 实况路况事件列表（功能码 43，/event/getEvent.do）解析器；事件的解析也用于新接口
 */
public final class TrafficEventParser implements ResponseParser {

	/** 解析 rm.events 数组 */
	public static List<TrafficEventPOI> parseEvents(JSONArray array) throws JSONException {
		List<TrafficEventPOI> events = new ArrayList<TrafficEventPOI>();
		for (int i = 0; i < array.length(); i++) {
			JSONObject item = array.getJSONObject(i);
			TrafficEventPOI event = new TrafficEventPOI(item.getDouble("lng"), item.getDouble("lat"));
			event.setEventId(item.isNull("eventId") ? null : item.getInt("eventId"));
			event.setTypeId(item.isNull("typeId") ? 1 : item.getInt("typeId"));
			event.setSubId(item.isNull("subId") ? null : item.getInt("subId"));
			event.setTitle(item.optString("title", null));
			event.setContent(item.optString("content", null));
			event.setAddress(item.optString("address", null));
			event.setNature(item.isNull("nature") ? null : item.getInt("nature"));
			event.setRadius(item.isNull("radius") ? null : item.getInt("radius"));
			event.setPriority(item.isNull("priority") ? null : item.getInt("priority"));
			event.setStartTime(item.isNull("startTime") ? null : item.getLong("startTime"));
			event.setEndTime(item.isNull("endTime") ? null : item.getLong("endTime"));
			event.setDelayTime(item.isNull("delayTime") ? null : item.getLong("delayTime"));
			events.add(event);
		}
		return events;
	}

	@Override
	public final BaseRepMessage parse(String json) throws JSONException {
		EntryListRepMessage rep = new EntryListRepMessage();
		if (!StringUtils.isBlank(json)) {
			JSONObject jsonObj = new JSONObject(json);
			rep.setResultCode(jsonObj.getInt("rs"));
			if (!jsonObj.isNull("rm") && !jsonObj.getJSONObject("rm").isNull("events")) {
				rep.setEntries(parseEvents(jsonObj.getJSONObject("rm").getJSONArray("events")));
			}
		}
		return rep;
	}

	@Override
	public final String serialize(final ApiRequest request) throws JSONException {
		EventRequest req = (EventRequest) request;
		JSONObject jsonObj = new JSONObject();
		jsonObj.put("page", req.getPage());
		jsonObj.put("pageSize", req.getPageSize());
		jsonObj.put("sinceTime", req.getMarker());
		return jsonObj.toString();
	}
}
