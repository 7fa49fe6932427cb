/*
 * Decodes replies that carry only a result code plus, when rs is 1, an integer count in "rm". It
 * sends no request body, because serialize returns null.
 */
package com.lordatec.flynavi.common.codec.response;

import com.lordatec.flynavi.common.net.parse.ResponseParser;
import com.lordatec.flynavi.common.net.request.ApiRequest;
import com.lordatec.flynavi.common.protocol.response.BaseRepMessage;
import com.lordatec.flynavi.common.protocol.response.CountRepMessage;
import com.lordatec.flynavi.common.util.StringUtils;

import org.json.JSONException;
import org.json.JSONObject;

public final class ResultCodeParser implements ResponseParser {
	
	@Override
	public BaseRepMessage parse(String data) throws JSONException {
		CountRepMessage result = new CountRepMessage();

		final boolean dataIsReliable = !StringUtils.isBlank(data);
		if (dataIsReliable) {
			JSONObject rootJsonObject = new JSONObject(data);
			int code = rootJsonObject.getInt("rs");
			result.setResultCode(code);
			if (code == 1) {
				// A missing or null rm counts as 0.
				int count = rootJsonObject.isNull("rm") ? 0 : rootJsonObject.getInt("rm");
				result.setCount(count);
			}
		}

		return result;
	}

	@Override
	public String serialize(ApiRequest apiRequest) {
		// DefaultTransport's encoding turns this null into a null request body.
		return null;
	}

}
