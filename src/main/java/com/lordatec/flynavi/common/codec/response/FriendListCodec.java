/*
 * Uploads phone contacts and decodes which of the numbers belong to friends. serialize emits a
 * bare JSON array of phone and name pairs. parse reads back an rm array and maps each entry to a
 * SortableListItem: the subtitle holds the phone number, the description the uuid, and the group
 * the friend flag. The items are delivered through the history-list message type.
 */
package com.lordatec.flynavi.common.codec.response;

import com.lordatec.flynavi.common.net.parse.ResponseParser;
import com.lordatec.flynavi.common.net.request.ApiRequest;
import com.lordatec.flynavi.common.net.request.UploadPhoneContactsRequest;
import com.lordatec.flynavi.common.protocol.response.BaseRepMessage;
import com.lordatec.flynavi.common.protocol.response.HistoryListRepMessage;
import com.lordatec.flynavi.common.util.StringUtils;
import com.lordatec.flynavi.model.SortableListItem;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 批量检查哪些是好友手机号的编解码器
 */
public final class FriendListCodec implements ResponseParser {

    /**
     * 根据JSON字符串解析出消息对象
     *
     * @param json 原始的JSON字符串
     * @return 解析出的消息对象
     * @throws org.json.JSONException JSON解析异常
     */
    @Override
    public BaseRepMessage parse(String json) throws JSONException {
        HistoryListRepMessage msg = new HistoryListRepMessage();

        if (!StringUtils.isBlank(json)) {
            // 创建JSON对象
            JSONObject jsObject = new JSONObject(json);

            // 解析结果码
            int resultCode = jsObject.getInt("rs");
            msg.setResultCode(resultCode);

            // 解析数据
            if (resultCode == 1 && !jsObject.isNull("rm")) {
                List<SortableListItem> friends = new ArrayList<SortableListItem>();

                // 解析JSONArray
                JSONArray jsArray = jsObject.getJSONArray("rm");
                int length = jsArray.length();
                for (int i = 0; i < length; ++i) {
                    JSONObject jsonFriend = jsArray.getJSONObject(i);
                    SortableListItem friend = new SortableListItem();
                    friend.setSubtitle(jsonFriend.getString("phone")); // 手机号码
                    friend.setDescription(jsonFriend.getString("uuid")); // 好友的UUID
                    // A friend is tagged TYPE_FOOTER and a non-friend TYPE_HEADER. isFriend must
                    // be present on every entry, or getBoolean throws and the parse fails.
                    friend.setGroup(jsonFriend.getBoolean("isFriend") ? SortableListItem.TYPE_FOOTER : SortableListItem.TYPE_HEADER); // 是否是好友
                    friends.add(friend);
                }

                msg.setHistories(friends);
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
        // 创建JSON对象
        JSONArray jsArray = new JSONArray();

        UploadPhoneContactsRequest req = (UploadPhoneContactsRequest) request;
        List<SortableListItem> contacts = req.getContacts();
        // With a null or empty contact list the loop is skipped, and the body is the empty array
        // "[]" rather than null.
        if (contacts != null && contacts.size() > 0) {
            for (SortableListItem item : contacts) {
                JSONObject contact = new JSONObject();
                // The subtitle carries the phone number in both directions, matching how parse
                // fills it; the title supplies the contact name.
                contact.put("phone", item.getSubtitle());
                contact.put("name", item.getTitle());
                jsArray.put(contact);
            }
        }

        return jsArray.toString();
    }
}
