/*
 * Decodes the function-50 check result into a boolean flag. It also sends a PoiIdsRequest's id
 * list as one string, built by JoinUtils.joinWithSeparator with "-", under the key "friendIds".
 */
package com.lordatec.flynavi.common.codec.response;

import com.lordatec.flynavi.common.net.parse.ResponseParser;
import com.lordatec.flynavi.common.net.request.ApiRequest;
import com.lordatec.flynavi.common.net.request.PoiIdsRequest;
import com.lordatec.flynavi.common.protocol.response.BaseRepMessage;
import com.lordatec.flynavi.common.protocol.response.FlagRepMessage;
import com.lordatec.flynavi.common.util.JoinUtils;
import com.lordatec.flynavi.common.util.StringUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 功能码50 检测结果解析类
 * @category 解析响应功能码50
 */
public final class FriendParser implements ResponseParser {
	@Override
	public BaseRepMessage parse(String data) throws JSONException {
		FlagRepMessage flagRepMessage = new FlagRepMessage();
		final boolean dataIsReliable = !StringUtils.isBlank(data);
		if (dataIsReliable) {
			JSONObject jsonObject = new JSONObject(data);
			int code = jsonObject.getInt("rs");
			flagRepMessage.setResultCode(code);
			// The flag is read only when rs is 1 and rm is present; otherwise it keeps
			// FlagRepMessage's default. rm must then be an integer, and only the value 1 gives
			// true, so 0 or 2 both give false.
			if (code == 1 && !jsonObject.isNull("rm")) {
				// 检查结果
				int result = jsonObject.getInt("rm");
				flagRepMessage.setFlag(result == 1 ? true : false);
			}
		}

		return flagRepMessage;
	}
	
	@Override
	public String serialize(ApiRequest apiRequest) throws JSONException {
		PoiIdsRequest request = (PoiIdsRequest) apiRequest;
		
		JSONObject root = new JSONObject();
		
		String data = JoinUtils.joinWithSeparator(request.getPids(), "-");
		root.put("friendIds", data);
		
		return root.toString();
	}
}
