package com.lordatec.flynavi.common.http.api;

import com.lordatec.flynavi.common.net.response.BaseResponse2;
import com.lordatec.flynavi.common.net.response.EmptyResponse;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 意见反馈：内容和联系方式
 */
public final class FeedbackRequest extends JsonRequest {
	private String content;
	private String contact;

	public FeedbackRequest(String content, String contact) {
		this.content = content;
		this.contact = contact;
	}

	@Override
	public final String getPath() {
		return ApiPaths.FEEDBACK;
	}

	@Override
	protected final JSONObject buildJson() throws JSONException {
		return new JSONObject().put("content", content).put("contact", contact);
	}

	@Override
	protected final BaseResponse2 createResponse() {
		return new EmptyResponse();
	}

	@Override
	protected final void readResult(Object rm, BaseResponse2 response) {
	}
}
