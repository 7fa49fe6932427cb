/*
 * Encodes a batch of new favourite POIs with their coordinates and decodes the per-record result
 * list. parse maps each rm element to a TextFields with sc, pid and tm in its first, second and
 * third slots and stores the list as records. serialize returns null when the request has no POIs;
 * otherwise it returns a pois array with one object per POI.
 */
package com.lordatec.flynavi.common.codec.response;

import com.lordatec.flynavi.common.net.parse.ResponseParser;
import com.lordatec.flynavi.common.net.protocol.data.TextFields;
import com.lordatec.flynavi.common.net.request.AddPoiRequest;
import com.lordatec.flynavi.common.net.request.ApiRequest;
import com.lordatec.flynavi.common.protocol.response.BaseRepMessage;
import com.lordatec.flynavi.common.protocol.response.RecordListRepMessage;
import com.lordatec.flynavi.common.util.StringUtils;
import com.lordatec.flynavi.model.POIFavor;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * POI批量收藏操作编解码器
 * 
 */
public final class PoiFavoriteCodec implements ResponseParser {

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
		RecordListRepMessage msg = new RecordListRepMessage();

		if (!StringUtils.isBlank(json)) {
			// 创建JSONObject对象
			JSONObject obj = new JSONObject(json);

			// 解析resultCode
			int resultCode = obj.getInt("rs");
			msg.setResultCode(resultCode);

			// 解析数据列表
			if (!obj.isNull("rm")) {
				// 获取收藏记录列表
				JSONArray favoritesList = obj.getJSONArray("rm");

				// 构造收藏记录表
				int n = favoritesList.length();
				// The output list keeps the order of the rm array. Each element needs tm, pid and
				// sc, or getString throws and the parse fails.
				List<TextFields> favorites = new ArrayList<TextFields>();
				for (int i = 0; i < n; i++) {
					// 获取指定位置的收藏记录的<key, value>
					JSONObject favorite = favoritesList.getJSONObject(i);

					final TextFields favorite2 = new TextFields();
					favorite2.setThird(favorite.getString("tm")); // 设置TimeStamp
					favorite2.setSecond(favorite.getString("pid")); // 设置PoiId
					favorite2.setFirst(favorite.getString("sc")); // 设置Status
					favorites.add(favorite2);
				}
				msg.setRecords(favorites);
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
		AddPoiRequest req = (AddPoiRequest) request;

		// null stays the result when the POI list is null or empty, so callers must handle a
		// missing body.
		String json = null;

		// 判断请求集合
		if (null != req.getPois() && !req.getPois().isEmpty()) {
			// 构造POI收藏信息数组
			JSONArray array = new JSONArray();
			// Each new POI carries longitude under ot and latitude under at, and no pid is sent.
			for (POIFavor poi : req.getPois()) {
				// 构建请求的POI收藏对象
				JSONObject object = new JSONObject();
				object.put("nam", poi.getTitle());
				object.put("ads", poi.getSnippet());
				object.put("ph", poi.getTel());
				object.put("ot", poi.getLongitude());
				object.put("at", poi.getLatitude());
				// favType is put exactly as the getter returns it, with no numeric conversion.
				object.put("ty", poi.getFavType());

				// issc is 1 for a care-free POI and 2 otherwise.
				if (poi.isCareFree()) {
					object.put("issc", 1);
				} else {
					object.put("issc", 2);
				}

				// 添加到数组中
				array.put(object);
			}

			// 构造请求数据
			json = new JSONObject().put("pois", array).toString();
		}

		return json;
	}
}
