/*
 * Stand-in for Sina Weibo (api.weibo.com), an outside service, as part of the replacement server: its OAuth2 authorize
 * page and the status update and upload API. The app reaches it when the host setting flynavi.weibo.host points here. The authorize
 * page sends the browser on to redirect_uri with a token in the fragment; statuses posted with a known token (with or
 * without a picture) are kept.
 */
package com.lordatec.flynavi.stubs.server;

import org.json.JSONObject;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class Weibo {
	/** 令牌 -> 发过的微博 */
	static final Map<String, List<String>> statuses = new HashMap<String, List<String>>();

	private Weibo() {
	}

	private static FlyNaviServer.Reply json(JSONObject o) {
		return FlyNaviServer.text(o.toString(), "application/json; charset=UTF-8");
	}

	static void register(FlyNaviServer server) {
		server.add("/oauth2/authorize", FlyNaviServer.OPEN, new FlyNaviServer.Endpoint() {
			@Override
			public FlyNaviServer.Reply handle(FlyNaviServer.Call call) throws Exception {
				String id = Social.newId(), token = "W" + id;
				synchronized (statuses) {
					statuses.put(token, new ArrayList<String>());
				}
				String back = call.form.get("redirect_uri") + "#access_token=" + token + "&expires_in=86400&uid=5" + id;
				return FlyNaviServer.text("<html><head><meta http-equiv=\"refresh\" content=\"0;url=" + back + "\"></head></html>",
						"text/html; charset=UTF-8");
			}
		});
		server.add("/2/statuses/update.json", FlyNaviServer.OPEN, new FlyNaviServer.Endpoint() {
			@Override
			public FlyNaviServer.Reply handle(FlyNaviServer.Call call) throws Exception {
				return post(call.form.get("Authorization"), call.form.get("status"));
			}
		});
		// 带图片的微博（multipart：status 为 URL 编码的文字，pic 为图片）
		server.add("/2/statuses/upload.json", FlyNaviServer.OPEN, new FlyNaviServer.Endpoint() {
			@Override
			public FlyNaviServer.Reply handle(FlyNaviServer.Call call) throws Exception {
				byte[] status = Multipart.part(call.body, call.contentType, "status");
				if (status == null || Multipart.part(call.body, call.contentType, "pic") == null) {
					return json(new JSONObject().put("error", "miss required parameter").put("error_code", 10016));
				}
				return post(call.form.get("Authorization"), URLDecoder.decode(new String(status, "UTF-8"), "UTF-8"));
			}
		});
	}

	/** 用令牌 auth（"OAuth2 令牌"）发一条微博：令牌无效、内容重复时给出微博的错误 */
	private static FlyNaviServer.Reply post(String auth, String status) throws Exception {
		synchronized (statuses) {
			List<String> mine = auth == null ? null : statuses.get(auth.replace("OAuth2 ", ""));
			if (mine == null) {
				return json(new JSONObject().put("error", "invalid_access_token").put("error_code", 21332));
			}
			if (mine.contains(status)) {
				return json(new JSONObject().put("error", "repeated weibo text").put("error_code", 20019));
			}
			mine.add(status);
			return json(new JSONObject().put("id", mine.size()).put("text", status));
		}
	}
}
