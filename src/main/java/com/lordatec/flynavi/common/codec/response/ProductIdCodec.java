/*
 * Encodes a DeletePoiRequest as a JSON body whose pids value is its poi ids joined by dashes. It
 * parses the reply into a FavoriteDeleteRepMessage holding rs and a status read from rm.
 */
package com.lordatec.flynavi.common.codec.response;

import com.lordatec.flynavi.common.net.parse.ResponseParser;
import com.lordatec.flynavi.common.net.request.ApiRequest;
import com.lordatec.flynavi.common.net.request.DeletePoiRequest;
import com.lordatec.flynavi.common.protocol.response.BaseRepMessage;
import com.lordatec.flynavi.common.protocol.response.FavoriteDeleteRepMessage;
import com.lordatec.flynavi.common.util.ArrayUtils;
import com.lordatec.flynavi.common.util.StringUtils;

import org.json.JSONException;
import org.json.JSONObject;

public final class ProductIdCodec implements ResponseParser {
    @Override
    public final BaseRepMessage parse(String content) throws JSONException {
        FavoriteDeleteRepMessage mInstance = new FavoriteDeleteRepMessage();
        if (!StringUtils.isBlank(content)) {
            JSONObject jResult = new JSONObject(content);
            mInstance.setResultCode(jResult.getInt("rs"));
            // When rm is missing or null, the status defaults to 2; otherwise it is rm read as an
            // int.
            int mStatus = 2;
            if (!jResult.isNull("rm")) {
                mStatus = jResult.getInt("rm");
            }
            mInstance.setResult(mStatus);
        }
        return mInstance;
    }

    @Override
    public final String serialize(ApiRequest mRequest) throws JSONException {
        String mResult = null;
        DeletePoiRequest request = (DeletePoiRequest) mRequest;
        // If ArrayUtils.isEmpty reports the id array empty, nothing is built and serialize returns
        // null instead of a JSON string.
        if (!ArrayUtils.isEmpty(request.getPoiIds())) {
            StringBuffer mPids = new StringBuffer();
            for (int i = 0; i < request.getPoiIds().length; i++) {
                mPids.append(request.getPoiIds()[i]);
                // The dash is skipped after the last index, so ids 3, 7 and 9 produce
                // {"pids":"3-7-9"}.
                if (i != request.getPoiIds().length-1) {
                    mPids.append("-");
                }
            }
            JSONObject mData = new JSONObject();
            mData.put("pids", mPids.toString());
            mResult = mData.toString();
        }
        return mResult;
    }
}
