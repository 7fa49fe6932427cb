/*
 * Part of the replacement FlyNavi server (see FlyNaviServer): merchants and coupons read from coupons.json beside this
 * class (list, search, paging, recommendation slots, details, claim with remaining count). The request body's "kind"
 * (CouponRequest) picks the answer's shape; views and claims are counted in memory.
 */
package com.lordatec.flynavi.stubs.server;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class Coupons {
	/** CouponRequest 的 kind */
	private static final int COUPONS = 1, RECOMMENDS = 2, POIS = 3, COUPON_DETAIL = 4, POI_DETAIL = 5;

	private JSONObject data;
	/** 优惠券编号 -> 已领取数、浏览数 */
	private final Map<String, Integer> received = new HashMap<String, Integer>();
	private final Map<String, Integer> views = new HashMap<String, Integer>();
	/** 用户 uuid -> 领过的优惠券 -> 最近一次发券短信的时间 */
	private final Map<String, Map<String, Long>> claims = new HashMap<String, Map<String, Long>>();

	private synchronized JSONObject data() throws Exception {
		if (data == null) {
			data = new JSONObject(new String(FlyNaviServer.readAll(Coupons.class.getResourceAsStream("coupons.json")), "UTF-8"));
		}
		return data;
	}

	private static int count(Map<String, Integer> map, String id) {
		return map.containsKey(id) ? map.get(id) : 0;
	}

	private static boolean has(JSONArray array, String value) {
		for (int i = 0; array != null && i < array.length(); i++) {
			if (array.optString(i).equals(value)) {
				return true;
			}
		}
		return false;
	}

	/** 列表中的优惠券（Coupon.fromJson 的字段） */
	private synchronized JSONObject coupon(JSONObject c) throws Exception {
		String id = c.getString("couponsId");
		return new JSONObject().put("couponsId", id).put("name", c.getString("name")).put("photo", c.opt("photo"))
				.put("intro", c.getString("intro")).put("price", c.getDouble("price")).put("cpPrice", c.getDouble("cpPrice"))
				.put("couponsSubTypeName", c.getString("couponsSubTypeName")).put("couponsSubTypeId", c.getString("couponsSubTypeId"))
				.put("viewCount", count(views, id)).put("businessCount", c.getJSONArray("merchants").length())
				.put("laveNum", c.getInt("total") - count(received, id));
	}

	/** 列表中的商户（CouponPOI.fromJson 的字段） */
	private JSONObject merchant(JSONObject m) throws Exception {
		int coupons = 0;
		JSONArray all = data().getJSONArray("coupons");
		for (int i = 0; i < all.length(); i++) {
			coupons += has(all.getJSONObject(i).getJSONArray("merchants"), m.getString("poiId")) ? 1 : 0;
		}
		return new JSONObject().put("poiId", m.getString("poiId")).put("name", m.getString("name")).put("x", m.getDouble("x"))
				.put("y", m.getDouble("y")).put("photo", m.opt("photo")).put("address", m.opt("address"))
				.put("poiSubTypeName", m.getString("poiSubTypeName")).put("poiSubTypeId", m.getString("poiSubTypeId"))
				.put("couponsNum", coupons);
	}

	private JSONObject find(String list, String key, String id) throws Exception {
		JSONArray all = data().getJSONArray(list);
		for (int i = 0; i < all.length(); i++) {
			if (all.getJSONObject(i).getString(key).equals(id)) {
				return all.getJSONObject(i);
			}
		}
		return null;
	}

	/** 城市（区号的数值）内、在推荐位 position 上的条目 */
	private JSONArray atPosition(String list, int cityId, String position) throws Exception {
		JSONArray all = data().getJSONArray(list), out = new JSONArray();
		for (int i = 0; i < all.length(); i++) {
			JSONObject o = all.getJSONObject(i);
			if (o.getInt("cityId") == cityId && has(o.getJSONArray("positions"), position)) {
				out.put(o);
			}
		}
		return out;
	}

	/** 城市内、按 value（商户编号或推荐位）、category（分类）或 keyword 选出的优惠券的第 page 页（从 0 起） */
	private JSONArray coupons(JSONObject q) throws Exception {
		JSONArray all = data().getJSONArray("coupons"), out = new JSONArray();
		int size = data().getInt("pageSize"), from = q.optInt("page") * size, n = 0;
		for (int i = 0; i < all.length(); i++) {
			JSONObject c = all.getJSONObject(i);
			boolean match = c.getInt("cityId") == q.optInt("cityId") && (q.has("value")
					? has(c.getJSONArray("merchants"), q.optString("value")) || has(c.getJSONArray("positions"), q.optString("value"))
					: q.has("category") ? has(c.getJSONArray("positions"), q.optString("category")) // 首页推荐位的编号
							: (c.getString("name") + c.getString("intro")).contains(q.optString("keyword")));
			if (match && n++ >= from && out.length() < size) {
				out.put(coupon(c));
			}
		}
		return out;
	}

	private JSONArray recommends(JSONObject q) throws Exception {
		int cityId = Integer.parseInt(q.optString("cityCode"));
		List<String> positions = Social.ids(q.opt("positions"));
		JSONArray slots = data().getJSONArray("recommends"), out = new JSONArray();
		for (int i = 0; i < slots.length(); i++) {
			JSONObject r = slots.getJSONObject(i);
			String position = r.optString("positionNum");
			// 类型 1 为商户，2 为优惠券；只有一条时直接给出它的编号
			JSONArray items = r.getInt("recommendType") == 1 ? atPosition("merchants", cityId, position)
					: atPosition("coupons", cityId, position);
			if (positions.contains(position) && items.length() > 0) {
				out.put(new JSONObject(r.toString()).put("recommendNum", items.length()).put("recommendId", Integer.parseInt(
						items.getJSONObject(0).getString(r.getInt("recommendType") == 1 ? "poiId" : "couponsId"))));
			}
		}
		return out;
	}

	private synchronized JSONObject couponDetail(String id) throws Exception {
		JSONObject c = find("coupons", "couponsId", id);
		if (c == null) {
			return null;
		}
		views.put(id, count(views, id) + 1);
		long now = System.currentTimeMillis();
		String share = c.getString("name") + "：" + c.getString("intro");
		return coupon(c).put("detail", c.getString("detail")).put("reveiveNum", count(received, id)).put("validTime", now)
				.put("invalidTime", now + c.getLong("validDays") * 86400000L).put("weixinContent", share)
				.put("weiboContent", share).put("msgContent", share);
	}

	private JSONObject merchantDetail(FlyNaviServer server, String id) throws Exception {
		JSONObject m = find("merchants", "poiId", id);
		if (m == null) {
			return null;
		}
		JSONArray all = data().getJSONArray("coupons"), coupons = new JSONArray();
		for (int i = 0; i < all.length(); i++) {
			if (has(all.getJSONObject(i).getJSONArray("merchants"), id)) {
				coupons.put(coupon(all.getJSONObject(i)));
			}
		}
		// 商户图片：data 中的文件名，由 /res/ 提供
		JSONArray files = m.optJSONArray("pictures"), pictures = new JSONArray();
		for (int i = 0; files != null && i < files.length(); i++) {
			String url = server.fileUrl(files.getString(i));
			pictures.put(new JSONObject().put("bigUrl", url).put("middleUrl", url).put("smallUrl", url));
		}
		String share = m.getString("name") + "：" + m.getString("intro");
		return new JSONObject().put("cityId", m.optString("cityId")).put("picsUrl", pictures).put("detail", m.getString("detail")).put("tel", m.opt("tel"))
				.put("tel2", m.opt("tel2")).put("intro", m.getString("intro")).put("weixinContent", share)
				.put("weiboContent", share).put("msgContent", share).put("coupons", coupons);
	}

	/**
	 * 领取：sc 1 成功（count 为剩余张数），2 已领过，3 已领完，4 没有这张券。已领过的人（重新获取）在上次短信 60 秒后
	 * 再请求时重发短信（sc 1，不再占一张），60 秒内为 2：客户端领取与重新获取成功后都倒计时 60 秒才能再点。
	 */
	private synchronized JSONObject receive(Users.User user, String id, long now) throws Exception {
		JSONObject c = find("coupons", "couponsId", id);
		if (!claims.containsKey(user.uuid)) {
			claims.put(user.uuid, new HashMap<String, Long>());
		}
		Map<String, Long> mine = claims.get(user.uuid);
		boolean held = mine.containsKey(id);
		int left = c == null ? 0 : c.getInt("total") - count(received, id);
		int sc = c == null ? 4 : held ? (now - mine.get(id) < 60000 ? 2 : 1) : left <= 0 ? 3 : 1;
		if (sc == 1) {
			mine.put(id, now);
		}
		if (sc == 1 && !held) {
			received.put(id, count(received, id) + 1);
			left--;
		}
		String[] messages = { "领取成功", "您已领过这张优惠券", "优惠券已领完", "没有这张优惠券" };
		return new JSONObject().put("sc", sc).put("msg", held && sc == 1 ? "优惠券短信已重新发送" : messages[sc - 1]).put("count", left);
	}

	static void register(FlyNaviServer server) {
		final Coupons coupons = new Coupons();
		FlyNaviServer.Endpoint endpoint = new FlyNaviServer.Endpoint() {
			@Override
			public FlyNaviServer.Reply handle(FlyNaviServer.Call call) throws Exception {
				JSONObject q = call.obj();
				switch (q.optInt("kind")) {
				case COUPONS:
					return FlyNaviServer.ok(coupons.coupons(q));
				case RECOMMENDS:
					return FlyNaviServer.ok(coupons.recommends(q));
				case POIS:
					JSONObject c = q.has("couponsId") ? coupons.find("coupons", "couponsId", q.optString("couponsId")) : null;
					JSONArray list = c != null ? c.getJSONArray("merchants") : new JSONArray();
					JSONArray found = q.has("positionNum") ? coupons.atPosition("merchants", q.optInt("cityId"), q.optString("positionNum"))
							: new JSONArray();
					JSONArray out = new JSONArray();
					for (int i = 0; i < list.length(); i++) {
						out.put(coupons.merchant(coupons.find("merchants", "poiId", list.getString(i))));
					}
					for (int i = 0; i < found.length(); i++) {
						out.put(coupons.merchant(found.getJSONObject(i)));
					}
					return FlyNaviServer.ok(out);
				case COUPON_DETAIL:
					return FlyNaviServer.ok(coupons.couponDetail(q.optString("couponsId")));
				case POI_DETAIL:
					return FlyNaviServer.ok(coupons.merchantDetail(server, q.optString("poiId")));
				default:
					return FlyNaviServer.fail(5);
				}
			}
		};
		server.add("/coupon/list.do", FlyNaviServer.SESSION, endpoint);
		server.add("/coupon/detail.do", FlyNaviServer.SESSION, endpoint);
		server.add("/coupon/poi.do", FlyNaviServer.SESSION, endpoint);
		server.add("/coupon/receive.do", FlyNaviServer.LOGIN, new FlyNaviServer.Endpoint() {
			@Override
			public FlyNaviServer.Reply handle(FlyNaviServer.Call call) throws Exception {
				return FlyNaviServer.ok(coupons.receive(call.user, call.obj().optString("couponsId"),
						System.currentTimeMillis() + server.clockAhead));
			}
		});
	}
}
