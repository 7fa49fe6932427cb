package com.lordatec.flynavi.common.codec.response;

import com.lordatec.flynavi.common.net.parse.ResponseParser;
import com.lordatec.flynavi.common.net.request.ApiRequest;
import com.lordatec.flynavi.common.protocol.response.BaseRepMessage;
import com.lordatec.flynavi.common.protocol.response.ItemsCountSimpleResult;
import com.lordatec.flynavi.common.util.StringUtils;
import com.lordatec.flynavi.model.PaymentServiceInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ServiceListCodec implements ResponseParser {

    /**
     * This codec sends no body; it returns null for every request.
     */
    @Override
    public final String serialize(ApiRequest request) {
        return null;
    }

    @Override
    public final BaseRepMessage parse(String content) throws JSONException {
        ItemsCountSimpleResult itemsCountSimpleResult = new ItemsCountSimpleResult();
        if (!StringUtils.isBlank(content)) {
            JSONObject jsonObject = new JSONObject(content);
            // A missing or null rs is recorded as -1 instead of throwing.
            itemsCountSimpleResult.setResultCode(jsonObject.isNull("rs") ? -1
                    : jsonObject.getInt("rs"));
            // rm is parsed whatever the result code. A missing or null rm means setItems is never
            // called.
            if (!jsonObject.isNull("rm")) {
                JSONArray jsonArray = jsonObject.getJSONArray("rm");
                List<PaymentServiceInfo> paymentServiceInfos = new ArrayList<PaymentServiceInfo>();
                int size = jsonArray.length();
                for (int i = 0; i < size; i++) {
                    jsonObject = jsonArray.getJSONObject(i);
                    PaymentServiceInfo paymentServiceInfo = new PaymentServiceInfo();
                    // Every field is optional, and an absent or null field gives a null value.
                    paymentServiceInfo.setServiceId(jsonObject.isNull("servicesCode") ? null : jsonObject.getString("servicesCode"));
                    paymentServiceInfo.setServiceName(jsonObject.isNull("paidEntryName") ? null : jsonObject.getString("paidEntryName"));
                    // price is kept as text in description.
                    paymentServiceInfo.setDescription(jsonObject.isNull("price") ? null : jsonObject.getString("price"));
                    // numTime and timeUnit are boxed so that absence stays null rather than
                    // becoming 0.
                    paymentServiceInfo.setDuration(jsonObject.isNull("numTime") ? null : Integer.valueOf(jsonObject.getInt("numTime")));
                    paymentServiceInfo.setPeriod(jsonObject.isNull("timeUnit") ? null : Integer.valueOf(jsonObject.getInt("timeUnit")));
                    paymentServiceInfos.add(paymentServiceInfo);
                }
                itemsCountSimpleResult.setItems(paymentServiceInfos);
            }
        }
        return itemsCountSimpleResult;
    }
}
