/*
 * Posts a finished trip as a dynamic entry and reports whether the server accepted it. serialize
 * nests the trip details under ctnt, next to a key taken from the dynamic type. parse turns the
 * result code into the enabled flag.
 */
package com.lordatec.flynavi.common.codec.response;

import com.lordatec.flynavi.common.net.parse.ResponseParser;
import com.lordatec.flynavi.common.net.request.AddDynPsnRequest;
import com.lordatec.flynavi.common.net.request.ApiRequest;
import com.lordatec.flynavi.common.protocol.response.BaseRepMessage;
import com.lordatec.flynavi.common.protocol.response.ToggleRepMessage;
import com.lordatec.flynavi.common.util.StringUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 行程记录的编解码器
 */
public final class TripRecordCodec implements ResponseParser {

    /**
     * 根据JSON字符串解析出消息对象
     *
     * @param json 原始的JSON字符串
     * @return 解析出的消息对象
     * @throws org.json.JSONException JSON解析异常
     */
    @Override
    public BaseRepMessage parse(String json) throws JSONException {
        ToggleRepMessage msg = new ToggleRepMessage();

        if (!StringUtils.isBlank(json)) {
            // 创建JSON对象
            JSONObject jsonObject = new JSONObject(json);

            // 解析结果码
            int resultCode = jsonObject.getInt("rs");
            msg.setResultCode(resultCode);

            // 解析服务状态
            if (resultCode == 1) {
                // Only rs of 1 enables; every other code, 0 or negative alike, sets enabled to
                // false. A blank body skips both branches and leaves enabled at its default.
                msg.setEnabled(true);
            } else {
                msg.setEnabled(false);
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
        // The cast throws ClassCastException if the codec receives any request type other than
        // AddDynPsnRequest.
        AddDynPsnRequest req = (AddDynPsnRequest) request;

        // 创建对象
        JSONObject json = new JSONObject();

        // key字段
        json.put("key", req.getDynType());

        // 行程内容
        JSONObject tripRide = new JSONObject();
        // The six trip fields go into a separate object, so the body has the shape {key,
        // ctnt:{nickName, stAd, endAd, timeSpent, timeSaving, totalDist}}.
        tripRide.put("nickName", req.getNickName());
        tripRide.put("stAd", req.getStartAddress());
        tripRide.put("endAd", req.getEndAddress());
        tripRide.put("timeSpent", req.getTimeSpent());
        tripRide.put("timeSaving", req.getTimeSaving());
        tripRide.put("totalDist", req.getTotalDistance());
        json.put("ctnt", tripRide);

        return json.toString();
    }
}
