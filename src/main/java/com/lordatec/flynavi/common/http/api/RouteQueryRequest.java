package com.lordatec.flynavi.common.http.api;

import com.lordatec.flynavi.common.codec.response.TrafficEventParser;
import com.lordatec.flynavi.common.net.response.BaseResponse2;
import com.lordatec.flynavi.common.net.response.GetTrafficEventResponse;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 实况路况事件（/event/getEvent.do），应答 rm{sinceTime, highPriority, events[]}
 */
public final class RouteQueryRequest extends JsonRequest {
	private Integer status;
	private Integer highPriority;
	private Long sinceTime;

	public final void setStatus(Integer status) {
		this.status = status;
	}

	public final void setHighPriority(Integer highPriority) {
		this.highPriority = highPriority;
	}

	public final void setSinceTime(Long sinceTime) {
		this.sinceTime = sinceTime;
	}

	@Override
	public final String getPath() {
		return ApiPaths.EVENT;
	}

	@Override
	protected final JSONObject buildJson() throws JSONException {
		JSONObject json = new JSONObject();
		json.put("status", status);
		json.put("highPriority", highPriority);
		json.put("sinceTime", sinceTime);
		return json;
	}

	@Override
	protected final BaseResponse2 createResponse() {
		return new GetTrafficEventResponse();
	}

	@Override
	protected final void readResult(Object rm, BaseResponse2 response) throws JSONException {
		GetTrafficEventResponse resp = (GetTrafficEventResponse) response;
		JSONObject json = (JSONObject) rm;
		resp.setSinceTime(json.isNull("sinceTime") ? null : json.getLong("sinceTime"));
		resp.setHighPriority(json.isNull("highPriority") ? 0 : json.getInt("highPriority"));
		if (!json.isNull("events")) {
			resp.setTrafficEventList(TrafficEventParser.parseEvents(json.getJSONArray("events")));
		}
	}
}
