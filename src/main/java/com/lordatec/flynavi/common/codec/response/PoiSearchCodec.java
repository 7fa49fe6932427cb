/*
 * Serializes a point-of-interest search request into a JSON body and parses the reply into RTPOI
 * items inside a PagedItemsResult. Each point needs the two doubles "ot" and "at". Every other
 * field is optional and becomes null, or 0 for distance, when it is missing or null. An entry with
 * a "pa" object gets an ActivityRecord attached as its extra. The "totnum" value is stored as the
 * result's page.
 */
package com.lordatec.flynavi.common.codec.response;

import com.lordatec.flynavi.common.net.parse.ResponseParser;
import com.lordatec.flynavi.common.net.request.ApiRequest;
import com.lordatec.flynavi.common.net.request.GetOpoiDetailRequest;
import com.lordatec.flynavi.common.protocol.response.BaseRepMessage;
import com.lordatec.flynavi.common.protocol.response.PagedItemsResult;
import com.lordatec.flynavi.common.util.StringUtils;
import com.lordatec.flynavi.model.ActivityRecord;
import com.lordatec.flynavi.model.RTPOI;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class PoiSearchCodec implements ResponseParser {

    @Override
    public final BaseRepMessage parse(String content) throws JSONException {
        PagedItemsResult pagedItemsResult = new PagedItemsResult();
        if (!StringUtils.isBlank(content)) {
            JSONObject jsonObject = new JSONObject(content);
            // The list is created before "rm" is checked, so a non-blank reply without "rm" still
            // gets an empty item list rather than none.
            List<RTPOI> pois = new ArrayList<RTPOI>();
            pagedItemsResult.setResultCode(jsonObject.getInt("rs"));
            // Items are read whatever the "rs" code is, as long as "rm" is present and not null.
            if (!jsonObject.isNull("rm")) {
                jsonObject = jsonObject.getJSONObject("rm");
                pagedItemsResult.setPage(jsonObject.getInt("totnum"));
                JSONArray jsonArray = jsonObject.getJSONArray("pois");
                int size = jsonArray.length();
                for (int i = 0; i < size; i++) {
                    jsonObject = jsonArray.getJSONObject(i);
                    RTPOI poi = new RTPOI(jsonObject.getDouble("ot"), jsonObject.getDouble("at"));
                    poi.setTitle(jsonObject.isNull("name") ? null : jsonObject.getString("name"));
                    poi.setPoiId(jsonObject.isNull("opid") ? null : jsonObject.getString("opid"));
                    // The cast truncates toward zero, so 152.9 becomes 152 and -0.5 becomes 0.
                    poi.setDistance(jsonObject.isNull("dist") ? 0 : (int) jsonObject.getDouble("dist"));
                    poi.setNote(jsonObject.isNull("desc") ? null : jsonObject.getString("desc"));
                    poi.setSnippet(jsonObject.isNull("ads") ? null : jsonObject.getString("ads"));
                    poi.setTel(jsonObject.isNull("ph") ? null : jsonObject.getString("ph"));
                    if (!jsonObject.isNull("pa")) {
                        JSONObject obj = jsonObject.getJSONObject("pa");
                        ActivityRecord activityRecord = new ActivityRecord();
                        activityRecord.setTitle(obj.isNull("anam") ? null : obj.getString("anam"));
                        activityRecord.setLocation(obj.isNull("adt") ? null : obj.getString("adt"));
                        activityRecord.setRemark(obj.isNull("atxt") ? null : obj.getString("atxt"));
                        // "stime" and "etime" go straight to the Date constructor, which reads
                        // them as milliseconds since the epoch.
                        activityRecord.setStartDate(obj.isNull("stime") ? null : new Date(obj
                                .getLong("stime")));
                        activityRecord.setEndDate(obj.isNull("etime") ? null : new Date(obj
                                .getLong("etime")));
                        activityRecord.setReference(obj.isNull("wbc") ? null : obj.getString("wbc"));
                        activityRecord.setCategory(obj.isNull("mms") ? null : obj.getString("mms"));
                        poi.setExtra(activityRecord);
                    }
                    pois.add(poi);
                }
            }
            pagedItemsResult.setItems(pois);
        }
        return pagedItemsResult;
    }

    @Override
    public final String serialize(ApiRequest request) throws JSONException {
        // Keys and getters pair as written even where their names differ: "isa" carries getPage,
        // "page" carries getRadius, "prv" carries the keyword and "cty" the category. With
        // org.json, putting a null value removes the key, so any getter returning null leaves its
        // key out of the body.
        GetOpoiDetailRequest poiSearchRequest = (GetOpoiDetailRequest) request;
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("psid", poiSearchRequest.getPoiType());
        jsonObject.put("isa", poiSearchRequest.getPage());
        jsonObject.put("lat", poiSearchRequest.getLat());
        jsonObject.put("lng", poiSearchRequest.getLng());
        jsonObject.put("count", poiSearchRequest.getPageSize());
        jsonObject.put("page", poiSearchRequest.getRadius());
        jsonObject.put("dist", poiSearchRequest.getDistance());
        jsonObject.put("prv", poiSearchRequest.getKeyword());
        jsonObject.put("cty", poiSearchRequest.getCategory());
        return jsonObject.toString();
    }
}
