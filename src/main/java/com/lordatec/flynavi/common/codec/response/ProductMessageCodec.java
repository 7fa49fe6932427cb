/*
 * Pages through two kinds of pushed messages. serialize encodes a GetDynPageRequest whose type
 * selects the key set, and parse turns the reply's pdt or mdt array into PushMessage items on an
 * ItemsCountResult. Request type 1 uses the p-prefixed keys and type 2 the m-prefixed keys. Items
 * read from pdt get type 1, and items read from mdt get type 2.
 */
package com.lordatec.flynavi.common.codec.response;

import com.lordatec.flynavi.common.net.parse.ResponseParser;
import com.lordatec.flynavi.common.net.request.ApiRequest;
import com.lordatec.flynavi.common.net.request.GetDynPageRequest;
import com.lordatec.flynavi.common.protocol.response.BaseRepMessage;
import com.lordatec.flynavi.common.protocol.response.ItemsCountResult;
import com.lordatec.flynavi.common.util.DateUtils;
import com.lordatec.flynavi.common.util.StringUtils;
import com.lordatec.flynavi.model.PushMessage;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ProductMessageCodec implements ResponseParser {
    @Override
    public final BaseRepMessage parse(String content) throws JSONException {
        ItemsCountResult mInstance = new ItemsCountResult();
        if (!StringUtils.isBlank(content)) {
            JSONObject jResult = new JSONObject(content);
            int mResult = jResult.getInt("rs");
            mInstance.setResultCode(mResult);
            // Items are read only when rs is 1 and rm is present; otherwise no list is set on the
            // result.
            if (mResult == 1 && !jResult.isNull("rm")) {
                JSONObject data = jResult.getJSONObject("rm");
                // pdt is checked first, so a reply carrying both arrays has only pdt read; if
                // neither is present, no items are set.
                if (data.has("pdt") && !data.isNull("pdt")) {
                    List<PushMessage> mItems = new ArrayList<PushMessage>();
                    JSONArray mPCateArray = data.getJSONArray("pdt");
                    for (int j = 0; j < mPCateArray.length(); j ++) {
                        PushMessage mItem = new PushMessage();
                        JSONObject mCate = mPCateArray.getJSONObject(j);
                        mItem.setContent(mCate.getString("ctnt"));
                        mItem.setId(mCate.getInt("id"));
                        // An nf of 0 gives read state 0, and any other value, such as 2, gives
                        // read state 1.
                        if (mCate.getInt("nf") == 0) {
                            mItem.setReadState(0);
                        } else {
                            mItem.setReadState(1);
                        }
                        mItem.setType(1);
                        // time is taken as milliseconds since the epoch, as Date expects, and is
                        // stored as text in the yyyy-MM-dd HH:mm:ss pattern. Without time, the
                        // create time is left unset.
                        if (!mCate.isNull("time")) {
                            Date mSendDate = new Date(mCate.getLong("time"));
                            mItem.setCreateTime(DateUtils.format(mSendDate, "yyyy-MM-dd HH:mm:ss"));
                        }
                        mItems.add(mItem);
                    }
                    mInstance.setItems(mItems);
                } else if (data.has("mdt") && !data.isNull("mdt")) {
                    List<PushMessage> mItems = new ArrayList<PushMessage>();
                    JSONArray mPCateArray = data.getJSONArray("mdt");
                    for (int j = 0; j < mPCateArray.length(); j ++) {
                        PushMessage mItem = new PushMessage();
                        JSONObject mCate = mPCateArray.getJSONObject(j);
                        mItem.setContent(mCate.getString("ctnt"));
                        mItem.setId(mCate.getInt("id"));
                        if (mCate.getInt("nf") == 0) {
                            mItem.setReadState(0);
                        } else {
                            mItem.setReadState(1);
                        }
                        mItem.setType(2);
                        if (!mCate.isNull("time")) {
                            Date mSendDate = new Date(mCate.getLong("time"));
                            mItem.setCreateTime(DateUtils.format(mSendDate, "yyyy-MM-dd HH:mm:ss"));
                        }
                        mItems.add(mItem);
                    }
                    mInstance.setItems(mItems);
                }
            }
        }
        return mInstance;
    }

    @Override
    public final String serialize(ApiRequest mRequest) throws JSONException {
        GetDynPageRequest request = (GetDynPageRequest) mRequest;
        JSONObject mData = new JSONObject();
        // mode always carries the type; a type other than 1 or 2 sends mode alone, with no paging
        // keys.
        mData.put("mode", request.getType());
        if (request.getType() == 1) {
            // start, marker, size and scope map to ptt, pbaseid, pcond and ptype for type 1, and
            // to the matching m-prefixed keys for type 2.
            mData.put("ptt", request.getStart());
            mData.put("pbaseid", request.getMarker());
            mData.put("pcond", request.getSize());
            mData.put("ptype", request.getScope());
        } else if (request.getType() == 2) {
            mData.put("mtt", request.getStart());
            mData.put("mbaseid", request.getMarker());
            mData.put("mcond", request.getSize());
            mData.put("mtype", request.getScope());
        }
        return mData.toString();
    }
}
