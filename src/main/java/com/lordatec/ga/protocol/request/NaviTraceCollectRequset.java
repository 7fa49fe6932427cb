/*
 * Uploads a navigation trace to the collect host as a three-level JSON array of roads, location
 * codes and speed samples. The reply is read as a BaseResponse. The road list is set through
 * setNaviTrace, and a null list at any level aborts the whole request.
 */
package com.lordatec.ga.protocol.request;

import android.util.Log;

import com.lordatec.ga.http.exception.RequestException;
import com.lordatec.ga.model.LocationCode;
import com.lordatec.ga.model.Road;
import com.lordatec.ga.model.Speeds;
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

public class NaviTraceCollectRequset extends GAPostRequest {

	public List<Road> roadList;

	public NaviTraceCollectRequset(String token) {
		super(token);
	}

	@Override
	public GAResponse getResponse() {
		return new BaseResponse();
	}

	@Override
	public String getRequestUrl() {
		return UrlConstants.URL_NAVI_TRACE_COLLECT;
	}

	@Override
	public HttpEntity request() throws RequestException {
		try {
			// An empty road list passes this check and sends "[]".
			if (roadList == null) {
				throw new RequestException("Road is null");
			}
			JSONArray listRoad = new JSONArray();
			// Each road becomes {"roadName","roadAttribute","lcds":[…]}, where each location code
			// is {"loactioncode","cityCode","speeds":[…]}.
			for (Road road : roadList) {
				JSONObject object = new JSONObject();
				object.put("roadName", road.roadName);
				object.put("roadAttribute", road.roadAttribute);
				List<LocationCode> listCode = road.listCode;
				// Checked per road, so a single road without codes cancels the upload for all
				// roads.
				if (listCode == null) {
					throw new RequestException("LoactionCode is null");
				}
				JSONArray listCodeArr = new JSONArray();
				for (LocationCode code : listCode) {
					JSONObject obj = new JSONObject();
					obj.put("loactioncode", code.loactionCode);
					obj.put("cityCode", code.cityCode);
					List<Speeds> listSpeeds = code.speedList;
					// Checked per location code; a code with an empty list still passes and is
					// sent with "speeds":[].
					if (listSpeeds == null) {
						throw new RequestException("Speeds is null");
					}
					JSONArray listSpeedsArr = new JSONArray();
					for (Speeds speeds : listSpeeds) {
						JSONObject speedsObj = new JSONObject();
						speedsObj.put("speed", speeds.speed);
						speedsObj.put("uploadTime", speeds.uploadTime);
						// Speeds.roadLength is written under the lowercase key "roadlength",
						// unlike the camel-case keys used elsewhere.
						speedsObj.put("roadlength", speeds.roadLength);
						listSpeedsArr.put(speedsObj);
					}
					obj.put("speeds", listSpeedsArr);
					listCodeArr.put(obj);
				}
				object.put("lcds", listCodeArr);
				listRoad.put(object);
			}
			// The serialized array is built twice, once for this debug log under the tag GA_TRACE
			// and once for the entity.
			Log.d("GA_TRACE", listRoad.toString());
			return new StringEntity(listRoad.toString(), getCharSet());
		} catch (JSONException e) {
			throw new RequestException(e);
		} catch (UnsupportedCharsetException e) {
			throw new RequestException(e);
		}
	}

	/**
	 * Replaces the list that request serializes; passing null makes the next request call throw.
	 */
	public void setNaviTrace(List<Road> list) {
		this.roadList = list;
	}

}
