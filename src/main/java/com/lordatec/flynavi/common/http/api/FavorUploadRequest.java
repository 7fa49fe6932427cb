package com.lordatec.flynavi.common.http.api;

import com.lordatec.flynavi.common.net.response.BaseResponse2;
import com.lordatec.flynavi.common.net.response.ValueResponse;
import com.lordatec.flynavi.model.POIFavor;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 上传全部收藏，每条的字段同 POIFavor.fromJson；应答 rm[{pid, sc}] 中每条的 sc 都为 1 时 value 为 "1"
 */
public final class FavorUploadRequest extends JsonRequest {
	private List<POIFavor> favors;

	public final void setFavors(List favors) {
		this.favors = favors;
	}

	@Override
	public final String getPath() {
		return ApiPaths.FAVOR_UPLOAD;
	}

	@Override
	protected final JSONObject buildJson() throws JSONException {
		JSONArray array = new JSONArray();
		for (POIFavor poi : favors) {
			JSONObject object = new JSONObject();
			object.put("poiId", poi.getServiceId());
			object.put("name", poi.getTitle());
			object.put("address", poi.getSnippet());
			object.put("phone", poi.getTel());
			object.put("lng", poi.getLongitude());
			object.put("lat", poi.getLatitude());
			object.put("type", poi.getFavType());
			object.put("issc", poi.isCareFree() ? 1 : 2);
			array.put(object);
		}
		return new JSONObject().put("pois", array);
	}

	@Override
	protected final BaseResponse2 createResponse() {
		return new ValueResponse();
	}

	@Override
	protected final void readResult(Object rm, BaseResponse2 response) throws JSONException {
		JSONArray array = (JSONArray) rm;
		String value = "1";
		for (int i = 0; i < array.length(); i++) {
			if (array.getJSONObject(i).getInt("sc") != 1) {
				value = "0";
			}
		}
		((ValueResponse) response).setValue(value);
	}
}
