/*
 * Encodes a real-photo share upload and decodes its reply. serialize flattens the request's
 * RealPhotoInfo into a JSON body along with a joined id list. parse returns the server's creation
 * timestamp in a TimestampRepMessage.
 */
package com.lordatec.flynavi.common.codec.response;

import com.lordatec.flynavi.common.net.parse.ResponseParser;
import com.lordatec.flynavi.common.net.request.ApiRequest;
import com.lordatec.flynavi.common.net.request.ShareRealPhotoRequest;
import com.lordatec.flynavi.common.protocol.response.BaseRepMessage;
import com.lordatec.flynavi.common.protocol.response.TimestampRepMessage;
import com.lordatec.flynavi.common.util.JoinUtils;
import com.lordatec.flynavi.common.util.StringUtils;
import com.lordatec.flynavi.model.RealPhotoInfo;

import org.json.JSONException;
import org.json.JSONObject;

public final class RealPhotoUploadParser implements ResponseParser {

    @Override
    public final BaseRepMessage parse(String json) throws JSONException {
        TimestampRepMessage rep = new TimestampRepMessage();
        if (!StringUtils.isBlank(json)) {
            JSONObject jsonObj = new JSONObject(json);
            // rs
            int status = jsonObj.getInt("rs");
            rep.setResultCode(status);
            // The timestamp is read only for status 1 with a non-null rm. rm must then be an
            // object holding createTime, or JSONException is thrown. Any other status leaves the
            // timestamp at its default.
            if (status == 1 && !jsonObj.isNull("rm")) {
                // rm
                // createTime
                // 创建时间
                rep.setTimestamp(jsonObj.getJSONObject("rm").getLong("createTime"));
            }
        }
        return rep;
    }

    @Override
    public final String serialize(final ApiRequest request) throws JSONException {
        ShareRealPhotoRequest req = (ShareRealPhotoRequest) request;
        JSONObject jsonObj = new JSONObject();

        // cityId
        // 城市ID
        //
        // lng
        // 经度
        //
        // lat
        // 纬度
        //
        // address
        // 地址
        //
        // leaveMessage
        // 拍摄留言
        //
        // picName
        // 图片名称
        //
        // picId
        // 图片Id
        //
        // friendIds
        // 好友id，多个好友以【-】分隔
        RealPhotoInfo info = req.getInfo();
        // Keys whose getter returns null are dropped by JSONObject.put rather than sent as JSON
        // null.
        jsonObj.put("cityId", info.getCityCode());
        jsonObj.put("lng", info.getLongitude());
        jsonObj.put("lat", info.getLatitude());
        jsonObj.put("address", info.getAddress());
        jsonObj.put("leaveMessage", info.getLeaveMessage());
        jsonObj.put("picName", info.getPicName());
        jsonObj.put("picId", info.getPicId());
        // The friendIds value is built by JoinUtils with "-" as the separator, the format the
        // field comment above describes.
        jsonObj.put("friendIds", JoinUtils.joinWithSeparator(req.getPhotoIds(), "-"));
        return jsonObj.toString();
    }
}
