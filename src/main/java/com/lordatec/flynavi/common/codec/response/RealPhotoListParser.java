package com.lordatec.flynavi.common.codec.response;

import com.lordatec.flynavi.common.net.parse.ResponseParser;
import com.lordatec.flynavi.common.net.request.ApiRequest;
import com.lordatec.flynavi.common.net.request.PagedRequest;
import com.lordatec.flynavi.common.protocol.response.BaseRepMessage;
import com.lordatec.flynavi.common.protocol.response.CommentListRepMessage;
import com.lordatec.flynavi.common.util.StringUtils;
import com.lordatec.flynavi.model.RealPhotoInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 实景照片列表（功能码 55，/pic/queryRealPhoto.do）解析器，照片字段同分享实景照片（功能码 56）
 */
public final class RealPhotoListParser implements ResponseParser {

	@Override
	public final BaseRepMessage parse(String json) throws JSONException {
		CommentListRepMessage rep = new CommentListRepMessage();
		if (!StringUtils.isBlank(json)) {
			JSONObject jsonObj = new JSONObject(json);
			rep.setResultCode(jsonObj.getInt("rs"));
			if (!jsonObj.isNull("rm")) {
				JSONObject rm = jsonObj.getJSONObject("rm");
				rep.setCount(rm.optInt("count", 0));
				JSONArray array = rm.optJSONArray("pics");
				List<RealPhotoInfo> photos = new ArrayList<RealPhotoInfo>();
				for (int i = 0; array != null && i < array.length(); i++) {
					JSONObject item = array.getJSONObject(i);
					RealPhotoInfo info = new RealPhotoInfo(item.getDouble("lng"), item.getDouble("lat"));
					info.setRealPhotoId(item.isNull("realPicId") ? null : item.getLong("realPicId"));
					info.setPicId(item.optString("picId", null));
					info.setPicName(item.optString("picName", null));
					info.setAddress(item.optString("address", null));
					info.setLeaveMessage(item.optString("leaveMessage", null));
					info.setBigImgUrl(item.optString("bigUrl", null));
					info.setSmallImgUrl(item.optString("smallUrl", null));
					info.setCreateTime(item.isNull("createTime") ? null : item.getLong("createTime"));
					photos.add(info);
				}
				rep.setComments(photos);
			}
		}
		return rep;
	}

	@Override
	public final String serialize(final ApiRequest request) throws JSONException {
		PagedRequest req = (PagedRequest) request;
		JSONObject jsonObj = new JSONObject();
		jsonObj.put("page", req.getPageIndex());
		jsonObj.put("pageSize", req.getPageSize());
		jsonObj.put("pageCount", req.getPageCount());
		jsonObj.put("query", req.getQuery());
		return jsonObj.toString();
	}
}
