package com.lordatec.flynavi.common.http.api;

import com.lordatec.flynavi.common.codec.response.TrafficEventDetailParser;
import com.lordatec.flynavi.common.net.response.BaseResponse2;
import com.lordatec.flynavi.common.net.response.DataResponse;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 路况事件详情（/event/getEventDetail.do）
 */
public final class DetailRequest extends JsonRequest {
	private Integer eventId;

	public final void setEventId(Integer eventId) {
		this.eventId = eventId;
	}

	@Override
	public final String getPath() {
		return ApiPaths.EVENT_DETAIL;
	}

	@Override
	protected final JSONObject buildJson() throws JSONException {
		return new JSONObject().put("eventId", eventId);
	}

	@Override
	protected final BaseResponse2 createResponse() {
		return new DataResponse();
	}

	@Override
	protected final void readResult(Object rm, BaseResponse2 response) {
		((DataResponse) response).setData(TrafficEventDetailParser.parseDetail((JSONObject) rm));
	}
}
