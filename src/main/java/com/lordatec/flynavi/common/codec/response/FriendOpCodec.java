/*
 * Parses a reply into a ValidRepMessage and encodes a DeleteMyFriendsRequest into a JSON body
 * whose friendIds value is the request's ids joined by JoinUtils with a dash. The request must be
 * a DeleteMyFriendsRequest, or the cast throws ClassCastException.
 */
package com.lordatec.flynavi.common.codec.response;

import com.lordatec.flynavi.common.net.parse.ResponseParser;
import com.lordatec.flynavi.common.net.request.ApiRequest;
import com.lordatec.flynavi.common.net.request.DeleteMyFriendsRequest;
import com.lordatec.flynavi.common.protocol.response.BaseRepMessage;
import com.lordatec.flynavi.common.protocol.response.ValidRepMessage;
import com.lordatec.flynavi.common.util.JoinUtils;
import com.lordatec.flynavi.common.util.StringUtils;

import org.json.JSONException;
import org.json.JSONObject;

public final class FriendOpCodec implements ResponseParser {
    @Override
    public final BaseRepMessage parse(String content) throws JSONException {
        ValidRepMessage mInstance = new ValidRepMessage();
        if (!StringUtils.isBlank(content)) {
            JSONObject jResult = new JSONObject(content);
            int mResult = jResult.getInt("rs");
            mInstance.setResultCode(mResult);
            // The valid flag is set only when rs is 1 and rm is present and non-null; any other rs
            // leaves the flag at the message's default. An rm of 1 means valid, and any other
            // number means not valid.
            if (mResult == 1 && !jResult.isNull("rm")) {
                mInstance.setValid(jResult.getInt("rm") == 1);
            }
        }
        return mInstance;
    }

    @Override
    public final String serialize(ApiRequest mRequest) throws JSONException {
        DeleteMyFriendsRequest request = (DeleteMyFriendsRequest) mRequest;
        JSONObject mData = new JSONObject();
        mData.put("friendIds", JoinUtils.joinWithSeparator(request.getIds(), "-"));
        return mData.toString();
    }
}
