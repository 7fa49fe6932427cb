/*
 * Decodes an unread-message-count reply and encodes a dynamic-list query as JSON. parse always
 * returns a CheckMessageRepMessage. A blank input leaves that message with its default fields, and
 * only a result code of 1 fills in the personal and system counts from the nested rm object.
 * serialize reads five getters of a GetDynRequest and writes them under short protocol keys.
 */
package com.lordatec.flynavi.common.codec.response;

import com.lordatec.flynavi.common.net.parse.ResponseParser;
import com.lordatec.flynavi.common.net.request.ApiRequest;
import com.lordatec.flynavi.common.net.request.GetDynRequest;
import com.lordatec.flynavi.common.protocol.response.BaseRepMessage;
import com.lordatec.flynavi.common.protocol.response.CheckMessageRepMessage;
import com.lordatec.flynavi.common.util.StringUtils;
import com.lordatec.flynavi.model.UnreadMessageCount;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 未读消息数量的编解码器
 */
public final class CellTowerCodec implements ResponseParser {

    /**
     * 根据JSON字符串解析出消息对象
     *
     * @param json 原始的JSON字符串
     * @return 解析出的消息对象
     * @throws org.json.JSONException JSON解析异常
     */
    @Override
    public BaseRepMessage parse(String json) throws JSONException {
        CheckMessageRepMessage msg = new CheckMessageRepMessage();

        // A blank body skips all parsing, so the caller gets the message object with no result
        // code set instead of an exception.
        if (!StringUtils.isBlank(json)) {
            // JSON持有对象
            JSONObject jsonObject = new JSONObject(json);

            // 解析结果码
            int resultCode = jsonObject.getInt("rs");
            msg.setResultCode(resultCode);

            // 解析结果
            if (resultCode == 1) {
                // When rs is 1, the rm object and its pnc and mnc integers are required.
                // getJSONObject or getInt throws JSONException if any of them is missing, so a
                // success reply without counts fails the whole parse.
                JSONObject jsonResult = jsonObject.getJSONObject("rm");
                UnreadMessageCount messageSummary = new UnreadMessageCount();
                messageSummary.setPersonalMessageNumber(jsonResult.getInt("pnc"));
                messageSummary.setSystemMessageNumber(jsonResult.getInt("mnc"));
                msg.setMessageSummary(messageSummary);
            }
        }

        return msg;
    }

    /**
     * 根据请求对象序列化出JSON字符串
     *
     * @param request 请求对象
     * @return 序列化之后的JSON字符串
     * @throws org.json.JSONException JSON操作异常
     */
    @Override
    public String serialize(ApiRequest request) throws JSONException {
        // The cast throws ClassCastException if this codec is handed any request type other than
        // GetDynRequest.
        GetDynRequest req = (GetDynRequest) request;

        // JSON持有对象
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("mode", req.getDynType());
        jsonObject.put("ptt", req.getOffset());
        jsonObject.put("mtt", req.getMarker());
        jsonObject.put("ptype", req.getSortOrder());
        jsonObject.put("mtype", req.getFilter());

        return jsonObject.toString();
    }
}
