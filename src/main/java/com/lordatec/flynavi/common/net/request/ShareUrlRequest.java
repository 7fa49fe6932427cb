package com.lordatec.flynavi.common.net.request;

import com.lordatec.flynavi.common.http.api.JsonRequest;
import com.lordatec.flynavi.common.net.response.BaseResponse2;
import com.lordatec.flynavi.common.net.response.NameResponse;
import com.lordatec.flynavi.model.FlySharePOI;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 取分享地点用的文字（含短链接），地点字段同旧接口（功能码 47）；应答 rm 为分享文字
 */
public final class ShareUrlRequest extends JsonRequest {
	private FlySharePOI poi;
	private ShareChannel channel;

	public final void setPoi(FlySharePOI poi) {
		this.poi = poi;
	}

	public final void setChannel(ShareChannel channel) {
		this.channel = channel;
	}

	@Override
	public final String getPath() {
		return ApiRequest.getShortUrlUrl;
	}

	@Override
	protected final JSONObject buildJson() throws JSONException {
		JSONObject json = new JSONObject();
		json.put("name", poi.getTitle());
		json.put("address", poi.getSnippet());
		json.put("lng", poi.getLongitude());
		json.put("lat", poi.getLatitude());
		json.put("leaveMessage", poi.getLeaveMessage());
		json.put("channel", channel.value);
		return json;
	}

	@Override
	protected final BaseResponse2 createResponse() {
		return new NameResponse();
	}

	@Override
	protected final void readResult(Object rm, BaseResponse2 response) {
		((NameResponse) response).setName(rm.toString());
	}
}
