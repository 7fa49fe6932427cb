package com.lordatec.flynavi.common.http.api;

import com.lordatec.flynavi.common.net.response.BaseResponse2;
import com.lordatec.flynavi.common.net.response.RecordListResponse;
import com.lordatec.flynavi.model.POIFavor;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 下载全部收藏，每条的字段见 POIFavor.fromJson
 */
public final class FavorDownloadRequest extends JsonRequest {

	@Override
	public final String getPath() {
		return ApiPaths.FAVOR_DOWNLOAD;
	}

	@Override
	protected final JSONObject buildJson() {
		return new JSONObject();
	}

	@Override
	protected final BaseResponse2 createResponse() {
		return new RecordListResponse();
	}

	@Override
	protected final void readResult(Object rm, BaseResponse2 response) throws JSONException {
		JSONArray array = (JSONArray) rm;
		List<POIFavor> favors = new ArrayList<POIFavor>();
		for (int i = 0; i < array.length(); i++) {
			favors.add(POIFavor.fromJson(array.getJSONObject(i)));
		}
		((RecordListResponse) response).setRecords(favors);
	}
}
