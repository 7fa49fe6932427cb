package com.lordatec.flynavi.common.codec.response;

import com.lordatec.flynavi.common.net.parse.ResponseParser;
import com.lordatec.flynavi.common.net.request.ApiRequest;
import com.lordatec.flynavi.common.net.request.GetVersionRequest;
import com.lordatec.flynavi.common.protocol.response.BaseRepMessage;
import com.lordatec.flynavi.common.protocol.response.UpgradeRepMessage;
import com.lordatec.flynavi.common.util.StringUtils;
import com.lordatec.flynavi.model.UpgradeInfo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Parses an upgrade check reply and serializes client, platform, device type, version and channel.
 */
public final class UpgradeCodec implements ResponseParser {
    @Override
    public final BaseRepMessage parse(String content) throws JSONException {
        UpgradeRepMessage mMessage = new UpgradeRepMessage();
        if (!StringUtils.isBlank(content)) {
            JSONObject jResult = new JSONObject(content);
            mMessage.setResultCode(jResult.getInt("rs"));
            // UpgradeInfo is set whenever "rm" is present, whatever "rs" holds.
            if (!jResult.isNull("rm")) {
                JSONObject data = jResult.getJSONObject("rm");
                // sc defaults to 0 when absent or JSON null.
                int mResult = 0;
                if (!data.isNull("sc")) {
                    mResult = data.getInt("sc");
                }
                mMessage.setResult(mResult);
                UpgradeInfo mInfo = new UpgradeInfo();
                // ss defaults to 0; only 1, 2 and 3 set a type, so any other value leaves the type
                // unset.
                int mUpdateType = 0;
                if (!data.isNull("ss")) {
                    mUpdateType = data.getInt("ss");
                }
                if (mUpdateType == 1) {
                    mInfo.setType(Integer.valueOf(1));
                } else if (mUpdateType == 2) {
                    mInfo.setType(Integer.valueOf(2));
                } else if (mUpdateType == 3) {
                    mInfo.setType(Integer.valueOf(3));
                }
                // Version fields are optional and stay null when absent; "ver" is numeric, "vt" is
                // text.
                Integer num = null;
                if (!data.isNull("ver")) {
                    num = Integer.valueOf(data.getInt("ver"));
                }
                mInfo.setVersionId(num);
                String str = null;
                if (!data.isNull("vt")) {
                    str = data.getString("vt");
                }
                mInfo.setVersion(str);
                str = null;
                if (!data.isNull("url")) {
                    str = data.getString("url");
                }
                mInfo.setUrl(str);
                str = null;
                if (!data.isNull("upDes")) {
                    str = data.getString("upDes");
                }
                mInfo.setDescribe(str);
                mMessage.setUpgradeInfo(mInfo);
            }
        }
        return mMessage;
    }

    @Override
    public final String serialize(ApiRequest mRequest) throws JSONException {
        GetVersionRequest request = (GetVersionRequest) mRequest;
        JSONObject mData = new JSONObject();
        // cid, pm and pt are boxed explicitly; ver and channelId go in as returned.
        mData.put("cid", Integer.valueOf(request.getClientId()));
        mData.put("pm", Integer.valueOf(request.getPlatform()));
        mData.put("pt", Integer.valueOf(request.getDeviceType()));
        mData.put("ver", request.getVersionCode());
        mData.put("channelId", request.getChannelId());
        return mData.toString();
    }
}
