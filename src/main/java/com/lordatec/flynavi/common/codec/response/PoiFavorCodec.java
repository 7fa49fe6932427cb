/*
 * Parses a list of favorite points of interest into POIFavor items held in an
 * ItemsCountOnlyResult. serialize sends the request's point ids as one dash-joined string. The
 * class is marked deprecated. In parse, "ot" and "at" go to the POIFavor constructor as two
 * doubles. Id, name and "ty" are required on each entry, while address, phone and the "issc" flag
 * are optional.
 */
package com.lordatec.flynavi.common.codec.response;

import com.lordatec.flynavi.common.net.parse.ResponseParser;
import com.lordatec.flynavi.common.net.request.ApiRequest;
import com.lordatec.flynavi.common.net.request.GetPoiDetailRequest;
import com.lordatec.flynavi.common.protocol.response.BaseRepMessage;
import com.lordatec.flynavi.common.protocol.response.ItemsCountOnlyResult;
import com.lordatec.flynavi.common.util.ArrayUtils;
import com.lordatec.flynavi.common.util.StringUtils;
import com.lordatec.flynavi.model.POIFavor;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/*
 * @deprecated
 */
@Deprecated
public final class PoiFavorCodec implements ResponseParser {

    @Override
    public final BaseRepMessage parse(String content) throws JSONException {
        ItemsCountOnlyResult itemsCountOnlyResult = new ItemsCountOnlyResult();
        if (!StringUtils.isBlank(content)) {
            JSONObject jsonObject = new JSONObject(content);
            int resultCode = jsonObject.getInt("rs");
            itemsCountOnlyResult.setResultCode(resultCode);
            if (resultCode == 1) {
                // There is no null check on "rm" here, so when "rs" is 1 a missing or null "rm"
                // makes getJSONArray throw JSONException.
                JSONArray jsonArray = jsonObject.getJSONArray("rm");
                int size = jsonArray.length();
                List<POIFavor> poiFavors = new ArrayList<POIFavor>();
                for (int i = 0; i < size; i++) {
                    jsonObject = jsonArray.getJSONObject(i);
                    POIFavor poiFavor = new POIFavor(jsonObject.getDouble("ot"),
                            jsonObject.getDouble("at"));
                    poiFavor.setPoiId(jsonObject.getString("pid"));
                    poiFavor.setTitle(jsonObject.getString("name"));
                    if (!jsonObject.isNull("ads")) {
                        poiFavor.setSnippet(jsonObject.getString("ads"));
                    }
                    if (!jsonObject.isNull("ph")) {
                        poiFavor.setTel(jsonObject.getString("ph"));
                    }
                    // careFree is set only when "issc" equals 1; when it is absent, null or any
                    // other value, nothing is set here.
                    if (!jsonObject.isNull("issc")) {
                        if (jsonObject.getInt("issc") == 1) {
                            poiFavor.setCareFree(true);
                        }
                    }
                    poiFavor.setFavType(jsonObject.getString("ty"));
                    poiFavors.add(poiFavor);
                }
                itemsCountOnlyResult.setItems(poiFavors);
            }
        }
        return itemsCountOnlyResult;
    }

    @Override
    public final String serialize(ApiRequest request) throws JSONException {
        // Stays null when the request has no ids, so the caller gets null instead of a body.
        String content = null;
        GetPoiDetailRequest detail = (GetPoiDetailRequest) request;
        if (!ArrayUtils.isEmpty((Object[]) detail.getPoiIds())) {
            StringBuffer poiIds = new StringBuffer();
            // The dash goes after every element except the last, so ids {"a","b","c"} become
            // "a-b-c" and a single id gets no dash.
            for (int i = 0; i < detail.getPoiIds().length; i++) {
                poiIds.append(detail.getPoiIds()[i]);
                if (i != detail.getPoiIds().length - 1) {
                    poiIds.append("-");
                }
            }
            // Produces a body such as {"pids":"a-b-c"}.
            JSONObject jsonObject = new JSONObject().put("pids", poiIds.toString());
            content = jsonObject.toString();
        }
        return content;
    }
}
