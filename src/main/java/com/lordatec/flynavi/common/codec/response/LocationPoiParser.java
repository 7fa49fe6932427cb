package com.lordatec.flynavi.common.codec.response;

import com.lordatec.flynavi.common.net.parse.ResponseParser;
import com.lordatec.flynavi.common.net.request.ApiRequest;
import com.lordatec.flynavi.common.net.request.LocationRequest;
import com.lordatec.flynavi.common.protocol.response.BaseRepMessage;
import com.lordatec.flynavi.common.protocol.response.PoiListRepMessage;
import com.lordatec.flynavi.common.util.StringUtils;
import com.lordatec.flynavi.model.POI;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 按位置查询（功能码 30，LocationRequest）解析器：应答为 POI 列表
 */
public final class LocationPoiParser implements ResponseParser {

	@Override
	public final BaseRepMessage parse(String json) throws JSONException {
		PoiListRepMessage rep = new PoiListRepMessage();
		if (!StringUtils.isBlank(json)) {
			JSONObject jsonObj = new JSONObject(json);
			rep.setResultCode(jsonObj.getInt("rs"));
			if (!jsonObj.isNull("rm")) {
				JSONArray array = jsonObj.getJSONArray("rm");
				List<POI> pois = new ArrayList<POI>();
				for (int i = 0; i < array.length(); i++) {
					JSONObject item = array.getJSONObject(i);
					POI poi = new POI(item.getDouble("lng"), item.getDouble("lat"));
					poi.setTitle(item.optString("name", null));
					poi.setSnippet(item.optString("ads", null));
					pois.add(poi);
				}
				rep.setPois(pois);
			}
		}
		return rep;
	}

	@Override
	public final String serialize(final ApiRequest request) throws JSONException {
		LocationRequest req = (LocationRequest) request;
		JSONObject jsonObj = new JSONObject();
		jsonObj.put("lng", req.getLongitude());
		jsonObj.put("lat", req.getLatitude());
		return jsonObj.toString();
	}
}
