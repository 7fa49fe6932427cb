package com.lordatec.flynavi.common.http.api;

import com.lordatec.flynavi.common.net.response.BaseResponse2;
import com.lordatec.flynavi.common.net.response.TimedEntryResponse;
import com.lordatec.flynavi.model.RTGeoPoint;

import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 道路分析：起止点之间各时段的速度，应答 rm{enabled, timestamp（道路长度，米，TimeAnalysisChart 用）,
 * entries{"HH:mm-HH:mm": 速度(公里/小时)}}（AnalyseRoadActivity.buildSpeedItems 读的形式）
 */
public final class RouteNameSearchRequest extends JsonRequest {
	private RTGeoPoint start;
	private RTGeoPoint end;
	private String startName;
	private String endName;
	private int strategy;

	public final void setStart(RTGeoPoint start) {
		this.start = start;
	}

	public final void setEnd(RTGeoPoint end) {
		this.end = end;
	}

	public final void setStartName(String startName) {
		this.startName = startName;
	}

	public final void setEndName(String endName) {
		this.endName = endName;
	}

	public final void setStrategy(int strategy) {
		this.strategy = strategy;
	}

	@Override
	public final String getPath() {
		return ApiPaths.ROAD_ANALYSIS;
	}

	@Override
	protected final JSONObject buildJson() throws JSONException {
		JSONObject json = new JSONObject();
		json.put("stlng", start.getLongitude());
		json.put("stlat", start.getLatitude());
		json.put("enlng", end.getLongitude());
		json.put("enlat", end.getLatitude());
		json.put("stad", startName);
		json.put("enad", endName);
		json.put("strategy", strategy);
		return json;
	}

	@Override
	protected final BaseResponse2 createResponse() {
		return new TimedEntryResponse();
	}

	@Override
	protected final void readResult(Object rm, BaseResponse2 response) throws JSONException {
		TimedEntryResponse resp = (TimedEntryResponse) response;
		JSONObject json = (JSONObject) rm;
		resp.setEnabled(json.optBoolean("enabled"));
		resp.setTimestamp(json.optLong("timestamp"));
		Map<String, Double> entries = new TreeMap<String, Double>();
		JSONObject obj = json.optJSONObject("entries");
		for (Iterator it = obj == null ? null : obj.keys(); it != null && it.hasNext();) {
			String key = (String) it.next();
			entries.put(key, obj.getDouble(key));
		}
		resp.setEntries(entries);
	}
}
