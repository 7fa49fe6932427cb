/*
 * Builds the POST body for a POI collection call. Each SearchPOIRecord in listRequest becomes a
 * JSON object holding its keyword, city code and coordinates, plus a selectPois field when the
 * record carries picked POIs. The whole list is sent as one top-level JSON array, encoded with the
 * charset from getCharSet(). The list must be set through setRecordList or the public field before
 * request() runs, and getResponse supplies a BaseResponse for the reply.
 */
package com.lordatec.ga.protocol.request;

import com.lordatec.ga.http.exception.RequestException;
import com.lordatec.ga.model.GAPOI;
import com.lordatec.ga.model.SearchPOIRecord;
import com.lordatec.ga.protocol.constants.UrlConstants;
import com.lordatec.ga.protocol.response.BaseResponse;
import com.lordatec.ga.protocol.response.GAResponse;

import java.nio.charset.UnsupportedCharsetException;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.entity.StringEntity;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class POICollectRequest extends GAPostRequest {
	public List<SearchPOIRecord> listRequest;

	public POICollectRequest(String token) {
		super(token);
	}

	@Override
	public String getRequestUrl() {
		return UrlConstants.URL_POI_COLLECT;
	}

	@Override
	public GAResponse getResponse() {
		return new BaseResponse();
	}

	@Override
	public HttpEntity request() throws RequestException {
		try {
			// A null list is rejected, but an empty list passes and produces the body [].
			if (listRequest == null) {
				throw new RequestException("GASearchPOI is Empty");
			}
			JSONArray searchArray = new JSONArray();
			for (SearchPOIRecord itemSearch : listRequest) {
				JSONObject searchObject = new JSONObject();
				searchObject.put("keyword", itemSearch.searchWords);
				searchObject.put("citycode", itemSearch.cityCode);
				searchObject.put("x", itemSearch.x);
				searchObject.put("y", itemSearch.y);
				List<GAPOI> listPOI = itemSearch.poiList;
				// Records whose poiList is null leave out the selectPois key; an empty poiList
				// sends an empty array string.
				if (listPOI != null) {
					JSONArray poiArray = new JSONArray();
					for (GAPOI itemPOI : listPOI) {
						JSONObject poiObject = new JSONObject();
						poiObject.put("pguid", itemPOI.pguid);
						poiObject.put("name", itemPOI.name);
						poiObject.put("type", itemPOI.type);
						poiObject.put("tel", itemPOI.tel);
						poiObject.put("address", itemPOI.address);
						poiObject.put("x", itemPOI.x);
						poiObject.put("y", itemPOI.y);
						poiArray.put(poiObject);
					}
					// selectPois is the POI array turned into a string rather than nested as an
					// array, so the body carries it as an escaped JSON string inside each record.
					searchObject.put("selectPois", poiArray.toString());
				}
				searchArray.put(searchObject);
			}
			return new StringEntity(searchArray.toString(), getCharSet());
		} catch (JSONException e) {
			throw new RequestException(e);
		} catch (UnsupportedCharsetException e) {
			throw new RequestException(e);
		}
	}
	
	public void setRecordList(List<SearchPOIRecord> list) {
		listRequest = list;
	}

}
