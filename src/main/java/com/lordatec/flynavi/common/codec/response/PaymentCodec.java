/*
 * Parses an order-creation reply into a NoticeRepMessage whose notice is an OrderInfo. It encodes
 * a CreateSalesOrderRequest as its product id under servicesCode and its pay type under
 * paymentType. Each order field in the reply is optional.
 */
package com.lordatec.flynavi.common.codec.response;

import com.lordatec.flynavi.common.net.parse.ResponseParser;
import com.lordatec.flynavi.common.net.request.ApiRequest;
import com.lordatec.flynavi.common.net.request.CreateSalesOrderRequest;
import com.lordatec.flynavi.common.protocol.response.BaseRepMessage;
import com.lordatec.flynavi.common.protocol.response.NoticeRepMessage;
import com.lordatec.flynavi.common.util.StringUtils;
import com.lordatec.flynavi.model.OrderInfo;

import org.json.JSONException;
import org.json.JSONObject;

public final class PaymentCodec implements ResponseParser {
    @Override
    public final BaseRepMessage parse(String content) throws JSONException {
        NoticeRepMessage mMessage = new NoticeRepMessage();
        if (!StringUtils.isBlank(content)) {
            JSONObject jResult = new JSONObject(content);
            // A missing or null rs becomes -1 instead of throwing, so a reply without it still
            // yields a message.
            mMessage.setResultCode(jResult.isNull("rs") ? -1 : jResult.getInt("rs"));
            // The order block is read whenever rm is present, whatever the result code.
            if (!jResult.isNull("rm")) {
                JSONObject data = jResult.getJSONObject("rm");
                OrderInfo mInfo = new OrderInfo();
                String str = null;
                if (!data.isNull("createTime")) {
                    str = data.getString("createTime");
                }
                mInfo.setCreateTime(str);
                // str is reset before each field so that a missing field is stored as null rather
                // than the previous field's value. Without this reset, a reply lacking orderId
                // would store the createTime text as the order id.
                str = null;
                if (!data.isNull("orderId")) {
                    str = data.getString("orderId");
                }
                mInfo.setOrderId(str);
                str = null;
                if (!data.isNull("payment")) {
                    str = data.getString("payment");
                }
                mInfo.setPayment(str);
                mMessage.setNotice(mInfo);
            }
        }
        return mMessage;
    }

    @Override
    public final String serialize(ApiRequest mRequest) throws JSONException {
        CreateSalesOrderRequest request = (CreateSalesOrderRequest) mRequest;
        JSONObject mData = new JSONObject();
        mData.put("servicesCode", request.getProductId());
        mData.put("paymentType", request.getPayType());
        return mData.toString();
    }
}
