/*
 * Encodes a friend settings update and decodes its reply. serialize sends the friend's id,
 * location-sharing flag and alias, all taken from the request's FriendInfo. parse records whether
 * the update succeeded in a SuccessRepMessage.
 */
package com.lordatec.flynavi.common.codec.response;

import com.lordatec.flynavi.common.net.parse.ResponseParser;
import com.lordatec.flynavi.common.net.request.ApiRequest;
import com.lordatec.flynavi.common.net.request.FriendRequest;
import com.lordatec.flynavi.common.protocol.response.BaseRepMessage;
import com.lordatec.flynavi.common.protocol.response.SuccessRepMessage;
import com.lordatec.flynavi.common.util.StringUtils;
import com.lordatec.flynavi.model.FriendInfo;

import org.json.JSONException;
import org.json.JSONObject;

public final class FriendUpdateParser implements ResponseParser {

    @Override
    public final BaseRepMessage parse(String json) throws JSONException {
        SuccessRepMessage rep = new SuccessRepMessage();
        if (!StringUtils.isBlank(json)) {
            JSONObject jsonObj = new JSONObject(json);
            // rs
            int status = jsonObj.getInt("rs");
            rep.setResultCode(status);
            // The success flag is set only for status 1 with a non-null rm, and it is true only
            // when rm equals 1. For example, rs 1 with rm 0 gives false, while rs 0 leaves the
            // flag at its default.
            if (status == 1 && !jsonObj.isNull("rm")) {
                // rm
                rep.setSuccess(jsonObj.getInt("rm") == 1);
            }
        }
        return rep;
    }

    @Override
    public final String serialize(final ApiRequest request) throws JSONException {
        FriendRequest req = (FriendRequest) request;
        JSONObject jsonObj = new JSONObject();
        // getFriend must not return null, since all three fields below are read from it.
        FriendInfo info = req.getFriend();
        // friendId
        // 好友id
        //
        // isOpenPosition
        // 1:开启  2:关闭
        //
        // friendAlias
        // 好友昵称
        jsonObj.put("friendId", info.getRtUid());
        // The boolean is mapped to the codes listed above: sharing on sends 1, sharing off sends
        // 2.
        jsonObj.put("isOpenPosition", info.isShareLoc() ? 1 : 2);
        jsonObj.put("friendAlias", info.getAlias());
        return jsonObj.toString();
    }
}
