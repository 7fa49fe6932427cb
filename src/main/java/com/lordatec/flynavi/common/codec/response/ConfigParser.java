/*
 * Decodes the function-41 configuration check response into a PageRepMessage, and builds the
 * request body from the client's versions, region, screen size and location. parse handles four
 * optional sections of "rm" independently. content and syscnt become enum-keyed maps, keymap
 * becomes a list of OptionHolder, and stpic becomes a StartPicInfo. Each section's "ver" lands in
 * a paging field of the message (pageSize, pageIndex, total), so callers read versions from those
 * fields.
 */
package com.lordatec.flynavi.common.codec.response;

import com.lordatec.flynavi.common.net.parse.ResponseParser;
import com.lordatec.flynavi.common.net.request.ApiRequest;
import com.lordatec.flynavi.common.net.protocol.request.ConfigRequest;
import com.lordatec.flynavi.common.protocol.response.BaseRepMessage;
import com.lordatec.flynavi.common.protocol.response.PageRepMessage;
import com.lordatec.flynavi.common.util.StringUtils;
import com.lordatec.flynavi.model.ConfigKey;
import com.lordatec.flynavi.model.MessageTemplate;
import com.lordatec.flynavi.model.OptionHolder;
import com.lordatec.flynavi.model.StartPicInfo;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 功能码41 检测更新配置文件解析类
 * @category 解析响应功能码41
 */
public final class ConfigParser implements ResponseParser {
	@Override
	public BaseRepMessage parse(String data) throws JSONException {
		PageRepMessage pageRepMessage = new PageRepMessage();
		final boolean dataIsReliable = !StringUtils.isBlank(data);

		if (dataIsReliable) {
			JSONObject rootJsonObject = new JSONObject(data);
			pageRepMessage.setResultCode(rootJsonObject.getInt("rs"));
			if (!rootJsonObject.isNull("rm")) {
				JSONObject rmJsonObject = rootJsonObject.getJSONObject("rm");

				// 解析content
				if (!rmJsonObject.isNull("content")) {
					JSONObject contentJsonObject = rmJsonObject
							.getJSONObject("content");
					// A missing content ver is stored as -1 instead of failing.
					pageRepMessage.setPageSize(contentJsonObject.isNull("ver") ? -1 : contentJsonObject.getInt("ver"));
					if (!contentJsonObject.isNull("dts")) {
						Map<MessageTemplate, String> templateMap = new HashMap<MessageTemplate, String>();
						JSONArray dtsJsonArray = contentJsonObject.getJSONArray("dts");
						for (int i = 0, length = dtsJsonArray.length(); i < length; ++i) {
							JSONObject dtsJsonObject = dtsJsonArray.getJSONObject(i);
							// A missing id becomes -1. Entries whose id maps to no
							// MessageTemplate, or whose value is null, are dropped, so the map
							// holds only recognised templates. A repeated id keeps the last value.
							int intId = dtsJsonObject.isNull("id") ? -1 : dtsJsonObject.getInt("id");
							String valueStr = dtsJsonObject.isNull("value") ? null : dtsJsonObject.getString("value");
							MessageTemplate template = MessageTemplate.forCode(intId); 
							if (template != null && valueStr != null) {
								templateMap.put(template, valueStr);
							}
						}
						// The map is set even if every entry was dropped, so an empty dts gives an
						// empty map rather than none.
						pageRepMessage.setIdMap(templateMap);
					}
				}

				// 解析syscnt
				if (!rmJsonObject.isNull("syscnt")) {
					JSONObject syscntJsonObject = rmJsonObject.getJSONObject("syscnt");
					// The syscnt version goes into pageIndex, with the same -1 default.
					pageRepMessage.setPageIndex(syscntJsonObject.isNull("ver") ? -1 : syscntJsonObject.getInt("ver"));
					if (!syscntJsonObject.isNull("dts")) {
						Map<ConfigKey, String> nameMap = new HashMap<ConfigKey, String>();
						JSONArray dtsJsonArray = syscntJsonObject.getJSONArray("dts");
						for (int i = 0, length = dtsJsonArray.length(); i < length; ++i) {
							JSONObject dtsJsonObject = dtsJsonArray.getJSONObject(i);
							int intId = dtsJsonObject.isNull("id") ? -1 : dtsJsonObject.getInt("id");
							String valueStr = dtsJsonObject.isNull("value") ? null : dtsJsonObject.getString("value");
							// Same filtering as content, but keyed through ConfigKey.fromCode.
							ConfigKey configKey = ConfigKey.fromCode(intId); 
							if (configKey != null && valueStr != null) {
								nameMap.put(configKey, valueStr);
							}
						}
						pageRepMessage.setNameMap(nameMap);
					}
				}

				// 解析keymap
				if (!rmJsonObject.isNull("keymap")) {
					JSONObject keymapJsonObject = rmJsonObject
							.getJSONObject("keymap");
					// Unlike content and syscnt, a missing keymap ver leaves total null rather
					// than -1.
					pageRepMessage.setTotal(keymapJsonObject.isNull("ver") ? null : keymapJsonObject.getInt("ver"));
					if (!keymapJsonObject.isNull("dts")) {
						JSONArray dtsJsonArray = keymapJsonObject.getJSONArray("dts");
						List<OptionHolder> recordList = new ArrayList<OptionHolder>();
						// Every dts entry yields one holder, so the list's order and count match
						// the array. A missing key or psid leaves label or count null.
						for (int i = 0, length = dtsJsonArray.length(); i < length; ++i) {
							OptionHolder holder = new OptionHolder();
							JSONObject dtsJsonObject = dtsJsonArray.getJSONObject(i);
							holder.setLabel(dtsJsonObject.isNull("key") ? null : dtsJsonObject.getString("key"));
							holder.setCount(dtsJsonObject.isNull("psid") ? null : Integer.valueOf(dtsJsonObject.getInt("psid")));
							recordList.add(holder);
						}
						pageRepMessage.setRecords(recordList);
					}
				}
				
				// 解析启动图片信息
				if (!rmJsonObject.isNull("stpic")) {
					// Unlike the other sections, purl, stime, etime and isdisp are required. Any
					// missing one throws JSONException and aborts the whole parse.
					JSONObject stpicJsonObject = rmJsonObject.getJSONObject("stpic");
					StartPicInfo route = new StartPicInfo();
					// The creation time is the local parse time, not a server value.
					route.setCreateTime(new Date());
					route.setUrl(stpicJsonObject.getString("purl"));
					// The Date constructor treats stime and etime as milliseconds since the epoch.
					route.setStartTime(new Date(stpicJsonObject.getLong("stime")));
					route.setEndTime(new Date(stpicJsonObject.getLong("etime")));
					// Display is on only when isdisp is exactly 1.
					route.setDisplay(stpicJsonObject.getInt("isdisp") == 1);
					
					Integer timeLen = stpicJsonObject.isNull("timelen") ? null : stpicJsonObject.getInt("timelen");
                    // timelen is multiplied by 1000 in int arithmetic before widening to Long, so
                    // 3 gives 3000. When it is absent, 4000 is used.
                    route.setContinueTime(Long.valueOf((timeLen == null ? 4000 : timeLen * 1000)));
					
					pageRepMessage.setRoute(route);
				}
			}
		}

		return pageRepMessage;
	}

	@Override
	public String serialize(ApiRequest apiRequest) throws JSONException {
		ConfigRequest configRequest = (ConfigRequest) apiRequest;
		JSONObject rootJsonObject = new JSONObject();

		rootJsonObject.put("cver", configRequest.getClientVersion());
		rootJsonObject.put("sver", configRequest.getSysVersion());
		rootJsonObject.put("kver", configRequest.getKeyVersion());
		rootJsonObject.put("prv", configRequest.getProvince());
		rootJsonObject.put("cty", configRequest.getCity());
		rootJsonObject.put("w", configRequest.getWidth());
		rootJsonObject.put("h", configRequest.getHeight());
		rootJsonObject.put("lat", configRequest.getLat());
		rootJsonObject.put("lng", configRequest.getLng());

		return rootJsonObject.toString();
	}
}
