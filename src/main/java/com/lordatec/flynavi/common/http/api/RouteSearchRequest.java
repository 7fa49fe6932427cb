package com.lordatec.flynavi.common.http.api;

import com.lordatec.flynavi.common.net.response.BaseResponse2;
import com.lordatec.flynavi.common.net.response.TimedMapResponse;
import com.lordatec.flynavi.model.RTGeoPoint;

import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 路线用时预测：给定出发时刻，应答 rm{enabled, timestamp, entries{出发时刻(毫秒): 用时(毫秒)}}
 */
public final class RouteSearchRequest extends JsonRequest {
	private RTGeoPoint start;
	private RTGeoPoint end;
	private List<Date> times;
	private int strategy;
	private int clientVersion = -1;
	private int serverVersion = -1;

	public final void setStart(RTGeoPoint start) {
		this.start = start;
	}

	public final void setEnd(RTGeoPoint end) {
		this.end = end;
	}

	/** @param times 出发时刻（Date） */
	public final void setTimes(List times) {
		this.times = times;
	}

	public final void setStrategy(int strategy) {
		this.strategy = strategy;
	}

	public final void resetClientVersion() {
		this.clientVersion = 0;
	}

	public final void resetServerVersion() {
		this.serverVersion = 0;
	}

	@Override
	public final String getPath() {
		return ApiPaths.ROUTE_TIMES;
	}

	@Override
	protected final JSONObject buildJson() throws JSONException {
		JSONObject json = new JSONObject();
		json.put("stlng", start.getLongitude());
		json.put("stlat", start.getLatitude());
		json.put("enlng", end.getLongitude());
		json.put("enlat", end.getLatitude());
		JSONArray array = new JSONArray();
		for (Date time : times) {
			array.put(time.getTime());
		}
		json.put("times", array);
		json.put("strategy", strategy);
		json.put("cver", clientVersion);
		json.put("sver", serverVersion);
		return json;
	}

	@Override
	protected final BaseResponse2 createResponse() {
		return new TimedMapResponse();
	}

	@Override
	protected final void readResult(Object rm, BaseResponse2 response) throws JSONException {
		TimedMapResponse resp = (TimedMapResponse) response;
		JSONObject json = (JSONObject) rm;
		resp.setEnabled(json.optBoolean("enabled"));
		resp.setTimestamp(json.optLong("timestamp"));
		resp.setEntries(readEntries(json));
	}

	/** entries{时刻(毫秒): 数值} -> 按时刻排序的 Map<Date, Long> */
	private static Map<Date, Long> readEntries(JSONObject json) throws JSONException {
		Map<Date, Long> entries = new TreeMap<Date, Long>();
		JSONObject obj = json.optJSONObject("entries");
		if (obj != null) {
			for (Iterator it = obj.keys(); it.hasNext();) {
				String key = (String) it.next();
				entries.put(new Date(Long.parseLong(key)), obj.getLong(key));
			}
		}
		return entries;
	}
}
