/*
 * Turns a destination-sharing request into a JSON body and reads the reply JSON into a
 * CidRepMessage carrying a result code and an id; the two methods share no state and can be called
 * in any order.
 */
package com.lordatec.flynavi.common.codec.response;

import com.lordatec.flynavi.common.net.parse.ResponseParser;
import com.lordatec.flynavi.common.net.request.ApiRequest;
import com.lordatec.flynavi.common.net.request.ShareDestinationRequest;
import com.lordatec.flynavi.common.protocol.response.BaseRepMessage;
import com.lordatec.flynavi.common.protocol.response.CidRepMessage;
import com.lordatec.flynavi.common.util.StringUtils;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public final class PlaceShareCodec implements ResponseParser {
    @Override
    public final BaseRepMessage parse(String content) throws JSONException {
        CidRepMessage mMessage = new CidRepMessage();
        // Blank content yields an empty message rather than an exception, while malformed JSON or
        // a missing "rs" throws JSONException.
        if (!StringUtils.isBlank(content)) {
            JSONObject jResult = new JSONObject(content);
            mMessage.setResultCode(jResult.getInt("rs"));
            String str = null;
            // An absent or JSON-null "rm" leaves the cid null.
            if (!jResult.isNull("rm")) {
                str = jResult.getString("rm");
            }
            mMessage.setCid(str);
        }
        return mMessage;
    }

    @Override
    public final String serialize(ApiRequest mRequest) throws JSONException {
        // Any other request type makes this cast throw ClassCastException.
        ShareDestinationRequest request = (ShareDestinationRequest) mRequest;
        JSONObject mData = new JSONObject();
        mData.put("name", request.getDestName());
        mData.put("address", request.getAddress());
        mData.put("lng", request.getLongitude());
        mData.put("lat", request.getLatitude());
        mData.put("type", request.getType());
        mData.put("leaveMessage", request.getRemark());
        List<String> mFriendIds = request.getFriendIds();
        // With a null or empty list the friendIds key is omitted; otherwise ids are joined by
        // dashes, so [a, b, c] becomes "a-b-c" with no trailing dash.
        if (mFriendIds != null && mFriendIds.size() > 0) {
            StringBuffer mFriendBuffer = new StringBuffer();
            int j = mFriendIds.size();
            for (int i = 0; i < j; i++) {
                mFriendBuffer.append(mFriendIds.get(i));
                if (i != j - 1) {
                    mFriendBuffer.append("-");
                }
            }
            mData.put("friendIds", mFriendBuffer.toString());
        }
        return mData.toString();
    }
}
