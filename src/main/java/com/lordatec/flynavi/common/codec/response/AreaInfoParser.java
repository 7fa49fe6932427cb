/*
 * Decodes the function-46 response into an AccountRepMessage and builds the JSON body for the
 * matching GetResByIdRequest. parse takes the result code from "rs", an integer from the first
 * "syscnt" entry, and the pcode/ccode/pname/cname group under "rm.adress". serialize writes the
 * request's id, prv, cty and coordinates. ParserFactory returns this class for code 46, so
 * DefaultTransport uses both methods for one exchange.
 */
package com.lordatec.flynavi.common.codec.response;

import com.lordatec.flynavi.common.net.parse.ResponseParser;
import com.lordatec.flynavi.common.net.request.ApiRequest;
import com.lordatec.flynavi.common.net.request.GetResByIdRequest;
import com.lordatec.flynavi.common.protocol.response.AccountRepMessage;
import com.lordatec.flynavi.common.protocol.response.BaseRepMessage;
import com.lordatec.flynavi.common.util.StringUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 功能码46 城市信息解析类
 * @category 解析响应功能码46
 */
public final class AreaInfoParser implements ResponseParser {
	@Override
	public BaseRepMessage parse(String data) throws JSONException {
		AccountRepMessage accountRepMessage = new AccountRepMessage();
		// Blank input skips all parsing and returns the message with nothing set.
		final boolean dataIsReliable = !StringUtils.isBlank(data);

		if (dataIsReliable) {
			JSONObject rootJsonObject = new JSONObject(data);
			int code = rootJsonObject.getInt("rs");
			accountRepMessage.setResultCode(code);
			if (!rootJsonObject.isNull("rm")) {
				// 解析分析等级/昵称等信息
				JSONObject rmJsonObject = rootJsonObject
						.getJSONObject("rm");

				// 解析syscnt
				JSONArray syscntArray = rmJsonObject.getJSONArray("syscnt");
				// rm must hold a syscnt array, or getJSONArray throws JSONException. Only entry 0
				// is read, and its value string must be an integer ("120" gives 120); otherwise
				// NumberFormatException escapes parse.
				if (syscntArray.length() > 0) {
					JSONObject cityJsonObject = syscntArray.getJSONObject(0);
					accountRepMessage.setScore(Integer.valueOf(cityJsonObject.getString("value")));
				}

				// 解析城市信息
				if (!rmJsonObject.isNull("adress")) {
					JSONObject adressJsonObject = rmJsonObject
							.getJSONObject("adress");
					// All four address fields must be present and both codes non-zero, so pcode 0
					// or a missing cname fails. The isNull checks come first, so a null code
					// short-circuits before getInt can throw.
					if (!adressJsonObject.isNull("pcode")
							&& !adressJsonObject.isNull("ccode")
							&& adressJsonObject.getInt("pcode") != 0
							&& adressJsonObject.getInt("ccode") != 0
							&& !adressJsonObject.isNull("pname")
							&& !adressJsonObject.isNull("cname")) {
						int pcode = adressJsonObject.getInt("pcode");
						int ccode = adressJsonObject.getInt("ccode");
						String pname = adressJsonObject.getString("pname");
						String cname = adressJsonObject.getString("cname");
						// The two codes and two names are stored in level, status, nickName and
						// email, so readers of this reply must look for them there.
						accountRepMessage.setLevel(Integer.valueOf(pcode));
						accountRepMessage.setStatus(Integer.valueOf(ccode));
						accountRepMessage.setNickName(pname);
						accountRepMessage.setEmail(cname);
					} else {
						// -1 overrides whatever rs held, so an incomplete address reads as a
						// failed result.
						accountRepMessage.setResultCode(-1);
					}
				}
			}
		}

		return accountRepMessage;
	}

	@Override
	public String serialize(ApiRequest apiRequest) throws JSONException {
		GetResByIdRequest areaInfoRequest = (GetResByIdRequest) apiRequest;
		JSONObject rootJsonObject = new JSONObject();

		rootJsonObject.put("ids", String.valueOf(areaInfoRequest.getResId()));
		rootJsonObject.put("prv", areaInfoRequest.getLevel());
		rootJsonObject.put("cty", areaInfoRequest.getTypeId());
		rootJsonObject.put("lat", areaInfoRequest.getLat());
		rootJsonObject.put("lng", areaInfoRequest.getLng());

		return rootJsonObject.toString();
	}
}
