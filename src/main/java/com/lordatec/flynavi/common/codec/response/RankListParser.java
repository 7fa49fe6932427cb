/*
 * Decodes the function-25 points ranking response into an ItemListRepMessage of PointsRanking
 * entries, kept in server order. Its request body is built from a KeywordSearchRequest whose
 * index, keyword and region fields are reused as the ranking query's type, prv and cty.
 */
package com.lordatec.flynavi.common.codec.response;

import com.lordatec.flynavi.common.net.parse.ResponseParser;
import com.lordatec.flynavi.common.net.request.ApiRequest;
import com.lordatec.flynavi.common.net.request.KeywordSearchRequest;
import com.lordatec.flynavi.common.protocol.response.BaseRepMessage;
import com.lordatec.flynavi.common.protocol.response.ItemListRepMessage;
import com.lordatec.flynavi.common.util.StringUtils;
import com.lordatec.flynavi.model.PointsRanking;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 功能码25 获取积分排行解析类
 * @category 解析响应功能码25
 */
public final class RankListParser implements ResponseParser {
	@Override
	public BaseRepMessage parse(String data) throws JSONException {
		ItemListRepMessage itemListRepMessage = new ItemListRepMessage();
		final boolean dataIsReliable = !StringUtils.isBlank(data);

		if (dataIsReliable) {
			JSONObject rootJsonObject = new JSONObject(data);
			int code = rootJsonObject.getInt("rs");
			itemListRepMessage.setResultCode(code);
			// When rs is 1, rm must be an array and every entry must carry rt, nk, sc and rnk;
			// otherwise JSONException aborts the whole parse. Any other code leaves items unset.
			if (code == 1) {
				JSONArray jsonArray = rootJsonObject.getJSONArray("rm");
				List<Object> pointsRankingList = new ArrayList<Object>();
				JSONObject jsonObject = null;
				PointsRanking pointsRanking = null;
				for (int i = 0, length = jsonArray.length(); i < length; ++i) {
					jsonObject = jsonArray.getJSONObject(i);
					pointsRanking = new PointsRanking();
					pointsRanking.setLevelName(jsonObject.getString("rt"));
					pointsRanking.setNickName(jsonObject.getString("nk"));
					pointsRanking.setPoints(jsonObject.getInt("sc"));
					pointsRanking.setRanking(jsonObject.getInt("rnk"));
					// chg is optional; when the key is absent, the change keeps PointsRanking's
					// default.
					if (jsonObject.has("chg")) {
						pointsRanking.setChange(jsonObject.getInt("chg"));
					}
					pointsRankingList.add(pointsRanking);
				}
				itemListRepMessage.setItems(pointsRankingList);
			}
		}
		return itemListRepMessage;
	}

	@Override
	public String serialize(ApiRequest apiRequest) throws JSONException {
		KeywordSearchRequest keywordSearchRequest = (KeywordSearchRequest) apiRequest;
		JSONObject rootJsonObject = new JSONObject();

		// Callers must therefore set the ranking type through index and the prv and cty values
		// through keyword and region.
		rootJsonObject.put("type", keywordSearchRequest.getIndex());
		rootJsonObject.put("prv", keywordSearchRequest.getKeyword());
		rootJsonObject.put("cty", keywordSearchRequest.getRegion());
		return rootJsonObject.toString();
	}
}
