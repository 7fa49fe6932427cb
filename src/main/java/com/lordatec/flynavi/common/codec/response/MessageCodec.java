/*
 * Turns a reply into an RtMessageRepMessage with a type index, a count and, optionally, the latest
 * RTMessage. It also encodes a GetDynNewRequest as a JSON body holding the single key type. The
 * nested rm object is read only when rs is 1.
 */
package com.lordatec.flynavi.common.codec.response;

import com.lordatec.flynavi.common.net.parse.ResponseParser;
import com.lordatec.flynavi.common.net.request.ApiRequest;
import com.lordatec.flynavi.common.net.request.GetDynNewRequest;
import com.lordatec.flynavi.common.protocol.response.BaseRepMessage;
import com.lordatec.flynavi.common.protocol.response.RtMessageRepMessage;
import com.lordatec.flynavi.common.util.StringUtils;
import com.lordatec.flynavi.model.RTMessage;

import org.json.JSONException;
import org.json.JSONObject;

public final class MessageCodec implements ResponseParser {
    @Override
    public final BaseRepMessage parse(String content) throws JSONException {
        RtMessageRepMessage mInstance = new RtMessageRepMessage();
        if (!StringUtils.isBlank(content)) {
            JSONObject jResult = new JSONObject(content);
            int mResult = jResult.getInt("rs");
            mInstance.setResultCode(mResult);
            if (mResult == 1 && !jResult.isNull("rm")) {
                JSONObject mData = jResult.getJSONObject("rm");
                mInstance.setIndex(mData.getInt("type"));
                mInstance.setTotal(mData.getInt("count"));
                // The presence of content decides whether a message is built, but its fields come
                // from title, id and time, so those keys must then be present or the getters throw
                // JSONException.
                if (!mData.isNull("content")) {
                    RTMessage mMsg = new RTMessage();
                    mMsg.setSimpleDescribe(mData.getString("title"));
                    mMsg.setMsgId(mData.getString("id"));
                    mMsg.setCreateTime(mData.getLong("time"));
                    mInstance.setMessage(mMsg);
                }
            }
        }
        return mInstance;
    }

    @Override
    public final String serialize(ApiRequest object) throws JSONException {
        GetDynNewRequest mRequest = (GetDynNewRequest) object;
        JSONObject mData = new JSONObject();
        // The value sent under type is the request's since id.
        mData.put("type", mRequest.getSinceId());
        return mData.toString();
    }
}
