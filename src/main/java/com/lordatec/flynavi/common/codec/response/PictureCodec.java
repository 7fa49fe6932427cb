/*
 * Parses a photo-deletion reply into a DeletedRepMessage and encodes a DeleteRealPhotoRequest as
 * its photo id under realPicId. The request must be a DeleteRealPhotoRequest, or the cast throws
 * ClassCastException.
 */
package com.lordatec.flynavi.common.codec.response;

import com.lordatec.flynavi.common.net.parse.ResponseParser;
import com.lordatec.flynavi.common.net.request.ApiRequest;
import com.lordatec.flynavi.common.net.request.DeleteRealPhotoRequest;
import com.lordatec.flynavi.common.protocol.response.BaseRepMessage;
import com.lordatec.flynavi.common.protocol.response.DeletedRepMessage;
import com.lordatec.flynavi.common.util.StringUtils;

import org.json.JSONException;
import org.json.JSONObject;

public final class PictureCodec implements ResponseParser {
    @Override
    public final BaseRepMessage parse(String content) throws JSONException {
        DeletedRepMessage mInstance = new DeletedRepMessage();
        if (!StringUtils.isBlank(content)) {
            JSONObject jResult = new JSONObject(content);
            int mResult = jResult.getInt("rs");
            mInstance.setResultCode(mResult);
            // deleted is set only when rs is 1 and rm is non-null, and it is true only for rm
            // equal to 1; an rs of 0 leaves the flag at the message's default.
            if (mResult == 1 && !jResult.isNull("rm")) {
                mInstance.setDeleted(jResult.getInt("rm") == 1);
            }
        }
        return mInstance;

    }

    @Override
    public final String serialize(ApiRequest mRequest) throws JSONException {
        DeleteRealPhotoRequest request = (DeleteRealPhotoRequest) mRequest;
        JSONObject mData = new JSONObject();
        mData.put("realPicId", request.getPhotoId());
        return mData.toString();
    }
}
