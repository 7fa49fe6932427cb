package com.lordatec.flynavi.common.codec.response;

import com.lordatec.flynavi.common.net.parse.ResponseParser;
import com.lordatec.flynavi.common.net.request.ApiRequest;
import com.lordatec.flynavi.common.protocol.response.BaseRepMessage;
import com.lordatec.flynavi.common.protocol.response.PoiRepMessage;
import com.lordatec.flynavi.common.util.StringUtils;
import com.lordatec.flynavi.model.POI;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 已保存的常用路径（功能码 20，/user/getfavpath.do）解析器，字段同保存常用路径（功能码 17）
 */
public final class FavoritePathParser implements ResponseParser {

	@Override
	public final BaseRepMessage parse(String json) throws JSONException {
		PoiRepMessage rep = new PoiRepMessage();
		if (!StringUtils.isBlank(json)) {
			JSONObject jsonObj = new JSONObject(json);
			rep.setResultCode(jsonObj.getInt("rs"));
			if (!jsonObj.isNull("rm")) {
				JSONObject rm = jsonObj.getJSONObject("rm");
				POI start = new POI(rm.getDouble("stlng"), rm.getDouble("stlat"));
				start.setTitle(rm.optString("stad", null));
				POI end = new POI(rm.getDouble("enlng"), rm.getDouble("enlat"));
				end.setTitle(rm.optString("enad", null));
				rep.setStartPoi(start);
				rep.setEndPoi(end);
				rep.setKeyword(rm.optString("id", null));
			}
		}
		return rep;
	}

	@Override
	public final String serialize(ApiRequest request) {
		return null; // 无请求体
	}
}
