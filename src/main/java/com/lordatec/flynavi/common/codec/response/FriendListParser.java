/*
 * Encodes the friend search call and decodes its reply. serialize sends the search keyword as a
 * one-field JSON body. parse turns the reply into a SimpleListRepMessage. The list is filled only
 * when the status rs is 1 and rm holds an array, and each array element becomes one UserInfo.
 */
package com.lordatec.flynavi.common.codec.response;

import com.lordatec.flynavi.common.net.parse.ResponseParser;
import com.lordatec.flynavi.common.net.request.ApiRequest;
import com.lordatec.flynavi.common.net.request.SearchUserRequest;
import com.lordatec.flynavi.common.protocol.response.BaseRepMessage;
import com.lordatec.flynavi.common.protocol.response.SimpleListRepMessage;
import com.lordatec.flynavi.common.util.StringUtils;
import com.lordatec.flynavi.model.UserInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 好友查询 解析器
 */
public final class FriendListParser implements ResponseParser {
    @Override
    public final BaseRepMessage parse(String json) throws JSONException {
        SimpleListRepMessage rep = new SimpleListRepMessage();
        if (!StringUtils.isBlank(json)) {
            JSONObject jsonObj = new JSONObject(json);
            // rs
            int status = jsonObj.getInt("rs");
            rep.setResultCode(status);
            // Any other status, or a null rm, leaves the list unset, so callers must not assume a
            // list exists. A status of 1 with an empty array yields an empty list.
            if (status == 1 && !jsonObj.isNull("rm")) {
                // rm
                JSONArray array = jsonObj.getJSONArray("rm");
                List<UserInfo> infoList = new ArrayList<UserInfo>();
                for (int index = 0; index < array.length(); index++) {
                    // uuid, nickName, grade and isFriend are required keys. One missing in any
                    // element throws JSONException, which aborts the whole parse and discards
                    // entries already read.
                    JSONObject subJson = array.getJSONObject(index);
                    UserInfo user = new UserInfo();
                    user.setRtUid(subJson.getString("uuid"));
                    user.setNickName(subJson.getString("nickName"));
                    // grade
                    user.setGrade(subJson.getInt("grade"));
                    // isFriend
                    // 是否好友(true为好友,否则为非好友)
                    user.setFriend(subJson.getBoolean("isFriend"));
                    // The two head image URLs are optional and become null when absent or JSON
                    // null. The small one is read from the key headsmallUrl, whose casing differs
                    // from headBigUrl.
                    user.setBigHeadImgUrl(subJson.isNull("headBigUrl")?null:subJson.getString("headBigUrl"));
                    user.setSmallHeadImgUrl(subJson.isNull("headsmallUrl")?null:subJson.getString("headsmallUrl"));
                    infoList.add(user);
                }
                rep.setList(infoList);
            }
        }
        return rep;
    }

    @Override
    public final String serialize(final ApiRequest request) throws JSONException {
        SearchUserRequest req = (SearchUserRequest) request;
        JSONObject jsonObj = new JSONObject();
        // content
        // 昵称
        jsonObj.put("content", req.getKeyword());
        return jsonObj.toString();
    }

}
