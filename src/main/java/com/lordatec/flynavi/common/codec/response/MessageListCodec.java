/*
 * Builds the body for a message-list request and parses the reply into RTMessage items. serialize
 * stores the request's page value in msgType, and parse stamps that value onto every message it
 * builds. serialize must therefore run before parse for the same exchange, and one instance shared
 * across overlapping exchanges would mix the types. Items are read only when "rs" is 1 and "rm" is
 * a non-null array.
 */
package com.lordatec.flynavi.common.codec.response;

import com.lordatec.flynavi.common.net.parse.ResponseParser;
import com.lordatec.flynavi.common.net.request.ApiRequest;
import com.lordatec.flynavi.common.net.request.GetDynListRequest;
import com.lordatec.flynavi.common.protocol.response.BaseRepMessage;
import com.lordatec.flynavi.common.protocol.response.ItemsOnlyResult;
import com.lordatec.flynavi.common.util.StringUtils;
import com.lordatec.flynavi.model.RTMessage;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class MessageListCodec implements ResponseParser {

    // type sent with the last request, applied to every parsed message
    private int msgType;

    @Override
    public final String serialize(ApiRequest request) throws JSONException {
        GetDynListRequest dynListRequest = (GetDynListRequest) request;
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("type", dynListRequest.getPage());
        // Kept for parse, since the reply entries carry no type of their own.
        msgType = dynListRequest.getPage();
        jsonObject.put("count", dynListRequest.getPageSize());
        jsonObject.put("baseid", dynListRequest.getMarker());
        jsonObject.put("cond", dynListRequest.getCount());
        return jsonObject.toString();
    }

    @Override
    public final BaseRepMessage parse(String content) throws JSONException {
        ItemsOnlyResult itemsOnlyResult = new ItemsOnlyResult();
        if (!StringUtils.isBlank(content)) {
            JSONObject jsonObject = new JSONObject(content);
            int resultCode = jsonObject.getInt("rs");
            itemsOnlyResult.setResultCode(resultCode);
            if (resultCode == 1 && !jsonObject.isNull("rm")) {
                JSONArray jsonArray = jsonObject.getJSONArray("rm");
                int size = jsonArray.length();
                // An empty "rm" array still yields an empty, non-null item list.
                List<RTMessage> messages = new ArrayList<RTMessage>();
                for (int i = 0; i < size; i++) {
                    // jsonObject is reused for each entry; the outer reply object is no longer
                    // needed once "rm" has been fetched.
                    jsonObject = jsonArray.getJSONObject(i);
                    RTMessage message = new RTMessage();
                    message.setMsgId(jsonObject.getString("id"));
                    message.setCreateTime(jsonObject.getLong("time"));
                    // Any "isrich" value other than 1, such as 0 or 2, gives false.
                    message.setRichText(jsonObject.getInt("isrich") == 1 ? true : false);
                    message.setSimpleDescribe(jsonObject.getString("simple"));
                    message.setType(msgType);
                    messages.add(message);
                }
                itemsOnlyResult.setItems(messages);
            }
        }
        return itemsOnlyResult;
    }
}
