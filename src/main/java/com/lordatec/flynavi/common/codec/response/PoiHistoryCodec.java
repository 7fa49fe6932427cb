/*
 * Requests the record time of a POI and decodes the returned list of pid and time pairs. serialize
 * returns null both for a null request and for a blank POI id, and otherwise sends the id under
 * nn. parse fills a group list from the rm array.
 */
package com.lordatec.flynavi.common.codec.response;

import com.lordatec.flynavi.common.net.parse.ResponseParser;
import com.lordatec.flynavi.common.net.protocol.data.TextFields;
import com.lordatec.flynavi.common.net.request.ApiRequest;
import com.lordatec.flynavi.common.net.request.GetPoiTmRequest;
import com.lordatec.flynavi.common.protocol.response.BaseRepMessage;
import com.lordatec.flynavi.common.protocol.response.GroupListRepMessage;
import com.lordatec.flynavi.common.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * POI记录数据编解码器
 * 
 */
public final class PoiHistoryCodec implements ResponseParser {

	/**
	 * 根据JSON字符串解析出消息对象
	 * 
	 * @param json
	 *            原始的JSON字符串
	 * @return 解析出的消息对象
	 * @throws JSONException
	 *             JSON解析异常
	 */
	@Override
	public BaseRepMessage parse(String json) throws JSONException {
		GroupListRepMessage msg = new GroupListRepMessage();

		if (!StringUtils.isBlank(json)) {
			// 创建JSONObject对象
			JSONObject obj = new JSONObject(json);

			// 解析resultCode
			int resultCode = obj.getInt("rs");
			msg.setResultCode(resultCode);

			// 解析数据内容
			if (!obj.isNull("rm")) {
				// 获取记录列表
				JSONArray historyList = obj.getJSONArray("rm");

				// 构造记录表
				int n = historyList.length();
				// Each group records tm in the third slot and pid in the second; the first slot is
				// left unset. An element lacking either key makes getString throw.
				List<TextFields> groups = new ArrayList<TextFields>();
				for (int i = 0; i < n; i++) {
					// 获取指定位置的记录对象
					JSONObject group = historyList.getJSONObject(i);

					TextFields group2 = new TextFields();

					// 设置分组的时间
					group2.setThird(group.getString("tm"));

					// 设置ID
					group2.setSecond(group.getString("pid"));

					// 添加到列表中
					groups.add(group2);
				}
				msg.setGroups(groups);
			}
		}

		return msg;
	}

	/**
	 * 根据请求对象序列化出JSON字符串
	 * 
	 * @param request
	 *            请求对象
	 * @return 序列化之后的JSON字符串
	 * @throws JSONException
	 *             JSON操作异常
	 */
	@Override
	public String serialize(ApiRequest request) throws JSONException {
		String json = null;

		// A null request yields null rather than a NullPointerException from getPoiId. A request
		// of another type still fails the cast.
		if (null != request) {
			GetPoiTmRequest req = (GetPoiTmRequest) request;
			// A blank id also leaves json null, so an empty nn value is never sent.
			if (!StringUtils.isBlank(req.getPoiId())) {
				json = new JSONObject().put("nn", req.getPoiId()).toString();
			}
		}

		return json;
	}
}
