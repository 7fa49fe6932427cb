/*
 * Encodes a GetShortUrlRequest as its long url under the url key and parses the reply into a
 * TokenRepMessage, storing rs as the result code and rm as the token.
 */
package com.lordatec.flynavi.common.codec.response;

import com.lordatec.flynavi.common.net.parse.ResponseParser;
import com.lordatec.flynavi.common.net.request.ApiRequest;
import com.lordatec.flynavi.common.net.request.GetShortUrlRequest;
import com.lordatec.flynavi.common.protocol.response.BaseRepMessage;
import com.lordatec.flynavi.common.protocol.response.TokenRepMessage;
import com.lordatec.flynavi.common.util.StringUtils;

import org.json.JSONException;
import org.json.JSONObject;

public final class UrlCodec implements ResponseParser {
    @Override
    public final BaseRepMessage parse(String content) throws JSONException {
        TokenRepMessage mMessage = new TokenRepMessage();
        if (!StringUtils.isBlank(content)) {
            JSONObject jResult = new JSONObject(content);
            mMessage.setResultCode(jResult.getInt("rs"));
            // Unlike the optional fields in the other codecs, rm is not checked first: if it is
            // missing, getString throws JSONException and parse ends without returning a message.
            mMessage.setToken(jResult.getString("rm"));
        }
        return mMessage;
    }

    @Override
    public final String serialize(ApiRequest mRequest) throws JSONException {
        GetShortUrlRequest request = (GetShortUrlRequest) mRequest;
        JSONObject mData = new JSONObject();
        mData.put("url", request.getLongUrl());
        return mData.toString();
    }
}
