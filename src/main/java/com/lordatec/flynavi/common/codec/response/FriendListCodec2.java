package com.lordatec.flynavi.common.codec.response;

import com.lordatec.flynavi.common.net.parse.ResponseParser;
import com.lordatec.flynavi.common.net.request.ApiRequest;
import com.lordatec.flynavi.common.net.request.QueryMyFriendsRequest;
import com.lordatec.flynavi.common.protocol.response.BaseRepMessage;
import com.lordatec.flynavi.common.protocol.response.ItemsResult;
import com.lordatec.flynavi.common.util.StringUtils;
import com.lordatec.flynavi.model.FriendInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Parses a friend list reply into an ItemsResult of FriendInfo and serializes the requested page.
 */
public final class FriendListCodec2 implements ResponseParser {
    @Override
    public final BaseRepMessage parse(String content) throws JSONException {
        ItemsResult mInstance = new ItemsResult();
        if (!StringUtils.isBlank(content)) {
            JSONObject jResult = new JSONObject(content);
            int mResult = jResult.getInt("rs");
            mInstance.setResultCode(mResult);
            // Items are set only when "rs" is 1 and "rm" holds a non-empty array; otherwise they
            // stay unset rather than becoming an empty list.
            if (mResult == 1 && !jResult.isNull("rm")) {
                JSONArray mDataArray = jResult.getJSONArray("rm");
                if (!(mDataArray == null || mDataArray.length() <= 0)) {
                    List<Object> mFriends = new ArrayList<Object>();
                    for (int i = 0; i < mDataArray.length(); i++) {
                        JSONObject mData = mDataArray.getJSONObject(i);
                        FriendInfo mFriend = new FriendInfo();
                        // friendId and friendAlias are required, so a missing one throws and fails
                        // the whole list.
                        mFriend.setRtUid(mData.getString("friendId"));
                        mFriend.setAlias(mData.getString("friendAlias"));
                        // Head image URLs are optional; absent or JSON null becomes null.
                        String str = null;
                        if (!mData.isNull("headBigUrl")) {
                            str = mData.getString("headBigUrl");
                        }
                        mFriend.setBigHeadImgUrl(str);
                        str = null;
                        if (!mData.isNull("headSmallUrl")) {
                            str = mData.getString("headSmallUrl");
                        }
                        mFriend.setSmallHeadImgUrl(str);
                        // Both share flags are true only for the exact value 1; absent, null or
                        // any other number means false.
                        mFriend.setShareLocToMe(!(mData.isNull("isOpToMe") || mData.getInt("isOpToMe") != 1));
                        mFriend.setShareLoc(!(mData.isNull("isOpToFriend") || mData.getInt("isOpToFriend") != 1));
                        mFriends.add(mFriend);
                    }
                    mInstance.setItems(mFriends);
                }
            }
        }
        return mInstance;
    }

    @Override
    public final String serialize(ApiRequest mRequest) throws JSONException {
        QueryMyFriendsRequest request = (QueryMyFriendsRequest) mRequest;
        JSONObject mData = new JSONObject();
        // The page is sent under the key "type".
        mData.put("type", request.getPage());
        return mData.toString();
    }
}
