package com.lordatec.flynavi.common.codec.response;

import com.lordatec.flynavi.common.net.parse.ResponseParser;
import com.lordatec.flynavi.common.net.request.ApiRequest;
import com.lordatec.flynavi.common.net.request.StartPicRequest;
import com.lordatec.flynavi.common.protocol.response.BaseRepMessage;
import com.lordatec.flynavi.common.protocol.response.RouteRepMessage;
import com.lordatec.flynavi.common.util.StringUtils;
import com.lordatec.flynavi.model.StartPicInfo;

import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 启动图片（功能码 42，/system/getStartPic.do）解析器，字段同同步接口的 stpic
 */
public final class StartPicParser implements ResponseParser {

	@Override
	public final BaseRepMessage parse(String json) throws JSONException {
		RouteRepMessage rep = new RouteRepMessage();
		if (!StringUtils.isBlank(json)) {
			JSONObject jsonObj = new JSONObject(json);
			rep.setResultCode(jsonObj.getInt("rs"));
			if (!jsonObj.isNull("rm")) {
				JSONObject pic = jsonObj.getJSONObject("rm");
				StartPicInfo info = new StartPicInfo();
				info.setCreateTime(new Date());
				info.setUrl(pic.getString("purl"));
				info.setStartTime(new Date(pic.getLong("stime")));
				info.setEndTime(new Date(pic.getLong("etime")));
				info.setDisplay(pic.getInt("isdisp") == 1);
				info.setContinueTime(pic.isNull("timelen") ? 4000L : 1000L * pic.getInt("timelen"));
				rep.setRoute(info);
			}
		}
		return rep;
	}

	@Override
	public final String serialize(final ApiRequest request) throws JSONException {
		StartPicRequest req = (StartPicRequest) request;
		JSONObject jsonObj = new JSONObject();
		jsonObj.put("w", req.getWidth());
		jsonObj.put("h", req.getHeight());
		jsonObj.put("dpi", req.getDpi());
		jsonObj.put("scale", req.getScale());
		return jsonObj.toString();
	}
}
