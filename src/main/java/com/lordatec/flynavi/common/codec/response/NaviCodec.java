/*
 * Decodes a location reply into a LocationRequest and encodes a GetPointOrLocusRequest as type,
 * friend_id and route_id. Inside rm, the location, naviInfo and route objects are each optional
 * and handled independently, so any subset of them may be filled. Within an object that is
 * present, every key read is required, and a missing one throws JSONException.
 */
package com.lordatec.flynavi.common.codec.response;

import com.lordatec.flynavi.common.net.parse.ResponseParser;
import com.lordatec.flynavi.common.net.request.ApiRequest;
import com.lordatec.flynavi.common.net.request.GetPointOrLocusRequest;
import com.lordatec.flynavi.common.protocol.response.BaseRepMessage;
import com.lordatec.flynavi.common.protocol.response.LocationRequest;
import com.lordatec.flynavi.common.util.StringUtils;
import com.lordatec.flynavi.model.RTLocation;
import com.lordatec.flynavi.model.RouteSettings;

import org.json.JSONException;
import org.json.JSONObject;

public final class NaviCodec implements ResponseParser {
    @Override
    public final BaseRepMessage parse(String content) throws JSONException {
        LocationRequest mRequest = new LocationRequest();
        if (!StringUtils.isBlank(content)) {
            JSONObject jResult = new JSONObject(content);
            int mResult = jResult.getInt("rs");
            mRequest.setResultCode(mResult);
            if (mResult == 1 && !jResult.isNull("rm")) {
                // jResult is reassigned to the rm object, so every lookup below runs against rm
                // rather than the outer reply.
                jResult = jResult.getJSONObject("rm");
                JSONObject data;
                JSONObject strategy;
                if (!jResult.isNull("location")) {
                    data = jResult.getJSONObject("location");
                    // RTLocation takes longitude first and latitude second; speed and direction
                    // are read as ints, and direction becomes the heading.
                    RTLocation location = new RTLocation(data.getDouble("lng"), data.getDouble("lat"));
                    location.setSpeed(data.getInt("speed"));
                    location.setHeading(data.getInt("direction"));
                    mRequest.setLocation(location);
                }
                if (!jResult.isNull("naviInfo")) {
                    data = jResult.getJSONObject("naviInfo");
                    RouteSettings mSettings = new RouteSettings();
                    mSettings.setRemoteRouteId(data.getInt("route_id"));
                    mSettings.setRouteRemainDistance(data.getInt("remain_distance"));
                    mSettings.setRouteRemainTime(data.getInt("remain_time"));
                    mRequest.setDetail(mSettings);
                }
                if (!jResult.isNull("route")) {
                    strategy = jResult.getJSONObject("route");
                    // Here the route id is read as a string and stored as the keyword, whereas
                    // naviInfo's route_id is read as an int into the route settings.
                    mRequest.setKeyword(strategy.getString("route_id"));
                    // the points are read but not kept
                    strategy.getString("points");
                }
            }
        }
        return mRequest;
    }

    @Override
    public final String serialize(ApiRequest mRequest) throws JSONException {
        GetPointOrLocusRequest request = (GetPointOrLocusRequest) mRequest;
        JSONObject mData = new JSONObject();
        mData.put("type", request.getType());
        // friend_id carries the point id and route_id carries the locus id.
        mData.put("friend_id", request.getPointId());
        mData.put("route_id", request.getLocusId());
        return mData.toString();
    }
}
