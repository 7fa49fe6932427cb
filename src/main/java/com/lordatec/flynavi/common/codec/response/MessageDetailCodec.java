/*
 * Converts a message-detail exchange to and from JSON. serialize builds the request body from the
 * request's message type and id, and parse reads the reply into a TextResult. The reply's "rs"
 * code is copied whenever the content is not blank. The text under "rm"."detail" is read only when
 * that code is 1 and "rm" is present and not null. Blank content returns a new TextResult without
 * reading anything.
 */
package com.lordatec.flynavi.common.codec.response;

import com.lordatec.flynavi.common.net.parse.ResponseParser;
import com.lordatec.flynavi.common.net.request.ApiRequest;
import com.lordatec.flynavi.common.net.request.GetDynByIdRequest;
import com.lordatec.flynavi.common.protocol.response.BaseRepMessage;
import com.lordatec.flynavi.common.protocol.response.TextResult;
import com.lordatec.flynavi.common.util.StringUtils;
import com.lordatec.flynavi.model.RTMessage;

import org.json.JSONException;
import org.json.JSONObject;

public final class MessageDetailCodec implements ResponseParser {

    @Override
    public final BaseRepMessage parse(String content) throws JSONException {
        TextResult textResult = new TextResult();
        if (!StringUtils.isBlank(content)) {
            JSONObject jsonObject = new JSONObject(content);
            int resultCode = jsonObject.getInt("rs");
            textResult.setResultCode(resultCode);
            if (resultCode == 1 && !jsonObject.isNull("rm")) {
                jsonObject = jsonObject.getJSONObject("rm");
                textResult.setText(jsonObject.getString("detail"));
            }
        }
        return textResult;
    }

    @Override
    public final String serialize(ApiRequest request) throws JSONException {
        // Any request of another type makes this cast throw ClassCastException.
        GetDynByIdRequest detail = (GetDynByIdRequest) request;
        JSONObject jsonObject = new JSONObject();
        RTMessage message = detail.getMessage();
        jsonObject.put("type", message.getType());
        jsonObject.put("msgid", message.getMsgId());
        return jsonObject.toString();
    }
}
