package com.lordatec.flynavi.common.codec.response;

import com.lordatec.flynavi.common.net.parse.ResponseParser;
import com.lordatec.flynavi.common.net.request.ApiRequest;
import com.lordatec.flynavi.common.net.request.EventDetailRequest;
import com.lordatec.flynavi.common.protocol.response.BaseRepMessage;
import com.lordatec.flynavi.common.protocol.response.SubscriptionRepMessage;
import com.lordatec.flynavi.common.util.StringUtils;
import com.lordatec.flynavi.model.TrafficEventDetail;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 路况事件详情（功能码 44，/event/getEventDetail.do）解析器；详情的解析也用于新接口
 */
public final class TrafficEventDetailParser implements ResponseParser {

	public static TrafficEventDetail parseDetail(JSONObject rm) {
		TrafficEventDetail detail = new TrafficEventDetail();
		detail.setRoadAttribute(rm.optString("roadAttribute", null));
		detail.setDescription(rm.optString("description", null));
		detail.setDetail(rm.optString("detail", null));
		detail.setSmsContent(rm.optString("smsContent", null));
		detail.setWeixinContent(rm.optString("weixinContent", null));
		detail.setWeiboContent(rm.optString("weiboContent", null));
		return detail;
	}

	@Override
	public final BaseRepMessage parse(String json) throws JSONException {
		SubscriptionRepMessage rep = new SubscriptionRepMessage();
		if (!StringUtils.isBlank(json)) {
			JSONObject jsonObj = new JSONObject(json);
			rep.setResultCode(jsonObj.getInt("rs"));
			if (!jsonObj.isNull("rm")) {
				rep.setSubscription(parseDetail(jsonObj.getJSONObject("rm")));
			}
		}
		return rep;
	}

	@Override
	public final String serialize(final ApiRequest request) throws JSONException {
		JSONObject jsonObj = new JSONObject();
		jsonObj.put("eventId", ((EventDetailRequest) request).getEventId());
		return jsonObj.toString();
	}
}
