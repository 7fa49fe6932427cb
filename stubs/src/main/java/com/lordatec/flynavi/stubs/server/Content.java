/*
 * Part of the replacement FlyNavi server (see FlyNaviServer): operator data read from content.json beside this class
 * (startup config, share templates, start picture, upgrade, messages, traffic events and indices, offline maps), files
 * served under /res/, uploaded images, and the small per-user records (trip records, feedback).
 */
package com.lordatec.flynavi.stubs.server;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.InputStream;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class Content {

	private static JSONObject data;
	/** 载入数据的时刻：交通事件的开始时间由它算出，此后不变 */
	private static long loaded;
	/** 上传的文件：名称 -> 内容 */
	static final Map<String, byte[]> files = new HashMap<String, byte[]>();
	/** 收到的意见反馈 */
	static final List<JSONObject> feedback = new ArrayList<JSONObject>();

	private Content() {
	}

	static synchronized JSONObject data() throws Exception {
		if (data == null) {
			InputStream in = Content.class.getResourceAsStream("content.json");
			data = new JSONObject(new String(FlyNaviServer.readAll(in), "UTF-8"));
			loaded = System.currentTimeMillis();
			in.close();
		}
		return data;
	}

	/** /res/ 下的文件：上传的，或 res/ 目录下随服务器提供的 */
	static byte[] file(String name) throws Exception {
		synchronized (files) {
			if (files.containsKey(name)) {
				return files.get(name);
			}
		}
		InputStream in = Content.class.getResourceAsStream("res/" + name);
		if (in == null) {
			return null;
		}
		byte[] bytes = FlyNaviServer.readAll(in);
		in.close();
		return bytes;
	}

	/** 上传的图片在 /res/ 下的名称 */
	static String image(String picId) {
		return "img/" + picId + ".jpg";
	}

	/** 版本比客户端新的配置段 */
	private static void section(JSONObject rm, JSONObject config, String name, int clientVersion) throws Exception {
		JSONObject s = config.getJSONObject(name);
		if (s.getInt("ver") > clientVersion) {
			rm.put(name, s);
		}
	}

	private static JSONObject startPic(FlyNaviServer server) throws Exception {
		JSONObject p = data().getJSONObject("startpic");
		long now = System.currentTimeMillis();
		return new JSONObject().put("purl", server.fileUrl(p.getString("file")))
				.put("stime", now - p.getLong("shownForMs")).put("etime", now + p.getLong("shownForMs"))
				.put("isdisp", p.getInt("isdisp")).put("timelen", p.getInt("timelen"));
	}

	/** 请求中的城市区号对应的数据，没有时为 "default" */
	static Object byCity(JSONObject map, String city) {
		return city != null && map.has(city) ? map.opt(city) : map.opt("default");
	}

	static void register(final FlyNaviServer server) {
		// 启动时同步：消息模板、系统配置、关键字表、开机图片
		server.add("/opoi/getRes.do", FlyNaviServer.SESSION, new FlyNaviServer.Endpoint() {
			@Override
			public FlyNaviServer.Reply handle(FlyNaviServer.Call call) throws Exception {
				JSONObject o = call.obj();
				JSONObject config = data().getJSONObject("config");
				JSONObject rm = new JSONObject();
				section(rm, config, "content", o.optInt("cver", -1));
				section(rm, config, "syscnt", o.optInt("sver", -1));
				section(rm, config, "keymap", o.optInt("kver", -1));
				rm.put("stpic", startPic(server));
				return FlyNaviServer.ok(rm);
			}
		});
		server.add("/system/getStartPic.do", FlyNaviServer.SESSION, new FlyNaviServer.Endpoint() {
			@Override
			public FlyNaviServer.Reply handle(FlyNaviServer.Call call) throws Exception {
				return FlyNaviServer.ok(startPic(server));
			}
		});
		// 检查升级：ss 1 可选升级，2 强制升级，3 无需升级
		server.add("/user/getver.do", FlyNaviServer.SESSION, new FlyNaviServer.Endpoint() {
			@Override
			public FlyNaviServer.Reply handle(FlyNaviServer.Call call) throws Exception {
				JSONObject u = data().getJSONObject("upgrade");
				int client = call.obj().optInt("ver", 0);
				boolean newer = u.getInt("ver") > client;
				return FlyNaviServer.ok(new JSONObject().put("sc", 1).put("ss", !newer ? 3 : u.getBoolean("force") ? 2 : 1)
						.put("ver", u.getInt("ver")).put("vt", u.getString("vt"))
						.put("url", server.fileUrl(u.getString("file"))).put("upDes", u.getString("upDes")));
			}
		});
		// 消息中心：msgids 所列消息（推送来的消息 id，MessageManager.fetchMessages）的概要，与详情
		server.add("/dyn/getdynlist.do", FlyNaviServer.SESSION, new FlyNaviServer.Endpoint() {
			@Override
			public FlyNaviServer.Reply handle(FlyNaviServer.Call call) throws Exception {
				List<String> known = Social.ids(call.obj().opt("msgids"));
				JSONArray messages = data().getJSONArray("messages");
				JSONArray rm = new JSONArray();
				for (int i = 0; i < messages.length(); i++) {
					JSONObject m = messages.getJSONObject(i);
					if (known.contains(m.getString("id"))) {
						rm.put(new JSONObject().put("id", m.getLong("id")).put("time", m.getLong("time"))
								.put("isrich", m.getInt("isrich")).put("simple", m.getString("simple"))
								.put("msgTypeId", m.getInt("msgTypeId")));
					}
				}
				return FlyNaviServer.ok(rm);
			}
		});
		server.add("/dyn/getdynbyid.do", FlyNaviServer.SESSION, new FlyNaviServer.Endpoint() {
			@Override
			public FlyNaviServer.Reply handle(FlyNaviServer.Call call) throws Exception {
				String id = call.obj().optString("msgid");
				JSONArray messages = data().getJSONArray("messages");
				for (int i = 0; i < messages.length(); i++) {
					if (messages.getJSONObject(i).getString("id").equals(id)) {
						return FlyNaviServer.ok(new JSONObject().put("detail", messages.getJSONObject(i).getString("detail")));
					}
				}
				return FlyNaviServer.ok(null);
			}
		});
		// 交通事件：sinceTime 之后的，及其详情
		server.add("/event/getEvent.do", FlyNaviServer.SESSION, new FlyNaviServer.Endpoint() {
			@Override
			public FlyNaviServer.Reply handle(FlyNaviServer.Call call) throws Exception {
				long since = call.obj().optLong("sinceTime", 0);
				JSONArray events = data().getJSONArray("events");
				JSONArray out = new JSONArray();
				long latest = since;
				for (int i = 0; i < events.length(); i++) {
					JSONObject e = new JSONObject(events.getJSONObject(i).toString());
					long start = loaded - e.getLong("ageMs");
					e.remove("ageMs");
					e.remove("detail");
					e.put("startTime", start).put("endTime", start + 4 * 3600000L);
					if (start > since) {
						out.put(e);
						latest = Math.max(latest, start);
					}
				}
				return FlyNaviServer.ok(new JSONObject().put("sinceTime", latest).put("highPriority", 0).put("events", out));
			}
		});
		server.add("/event/getEventDetail.do", FlyNaviServer.SESSION, new FlyNaviServer.Endpoint() {
			@Override
			public FlyNaviServer.Reply handle(FlyNaviServer.Call call) throws Exception {
				int id = call.obj().optInt("eventId");
				JSONArray events = data().getJSONArray("events");
				for (int i = 0; i < events.length(); i++) {
					if (events.getJSONObject(i).getInt("eventId") == id) {
						return FlyNaviServer.ok(events.getJSONObject(i).getJSONObject("detail"));
					}
				}
				return FlyNaviServer.ok(null);
			}
		});
		// 城市的资源：ids 为配置号（交通指数等），按坐标找城市
		server.add("/system/getResById.do", FlyNaviServer.SESSION, new FlyNaviServer.Endpoint() {
			@Override
			public FlyNaviServer.Reply handle(FlyNaviServer.Call call) throws Exception {
				JSONObject o = call.obj();
				Geo.Place c = Geo.nearest(o.optDouble("lng"), o.optDouble("lat")).get(0);
				Object value = byCity(data().getJSONObject("trafficIndices"), c.cityCode);
				return FlyNaviServer.ok(new JSONObject().put("syscnt", new JSONArray().put(new JSONObject().put("value", String.valueOf(value))))
						.put("time", System.currentTimeMillis())
						.put("adress", new JSONObject().put("pcode", Integer.parseInt(c.provinceCode()))
								.put("ccode", Integer.parseInt(c.cityAdCode())).put("pname", c.provinceName()).put("cname", c.city)));
			}
		});
		// 路口放大图数据：ver 为本地版本；state 2 有新版本
		server.add("/system/getLarImage.do", FlyNaviServer.SESSION, new FlyNaviServer.Endpoint() {
			@Override
			public FlyNaviServer.Reply handle(FlyNaviServer.Call call) throws Exception {
				JSONObject l = data().getJSONObject("largeImage");
				boolean newer = l.getInt("ver") > call.obj().optInt("ver", 0);
				return FlyNaviServer.ok(new JSONObject().put("state", newer ? 2 : 1).put("ver", l.getInt("ver"))
						.put("url", server.fileUrl(l.getString("file"))));
			}
		});
		// 离线地图：code 为城市区划代码，应答为地图文件的链接
		server.add("/system/getOffLineMap.do", FlyNaviServer.SESSION, new FlyNaviServer.Endpoint() {
			@Override
			public FlyNaviServer.Reply handle(FlyNaviServer.Call call) throws Exception {
				JSONObject maps = data().getJSONObject("offlineMaps");
				String code = call.obj().optString("code");
				return FlyNaviServer.ok(maps.has(code) ? server.fileUrl(maps.getString(code)) : null);
			}
		});
		// 分享地点：短链接（打开得到 flynavi://flyshare 链接）放进渠道的分享文字模板
		server.add("/user/getshorturl.do", FlyNaviServer.SESSION, new FlyNaviServer.Endpoint() {
			@Override
			public FlyNaviServer.Reply handle(FlyNaviServer.Call call) throws Exception {
				JSONObject o = call.obj();
				String name = o.optString("name"), address = o.isNull("address") ? "" : o.optString("address");
				String link = "flynavi://flyshare?lng=" + o.optDouble("lng") + "&lat=" + o.optDouble("lat") + "&name="
						+ URLEncoder.encode(name, "UTF-8") + "&address=" + URLEncoder.encode(address, "UTF-8") + "&type=1";
				String key = Integer.toHexString(link.hashCode());
				synchronized (files) {
					files.put("s/" + key, link.getBytes("UTF-8"));
				}
				String message = o.isNull("leaveMessage") ? "" : o.optString("leaveMessage");
				return FlyNaviServer.ok(data().getJSONObject("shareTemplates").getString(o.optString("channel", "1"))
						.replace("{msg}", message).replace("{name}", name).replace("{address}", address)
						.replace("{url}", server.fileUrl("s/" + key)));
			}
		});
		server.add("/system/feedback.do", FlyNaviServer.SESSION, new FlyNaviServer.Endpoint() {
			@Override
			public FlyNaviServer.Reply handle(FlyNaviServer.Call call) throws Exception {
				JSONObject o = call.obj();
				if (o.optString("content").trim().length() == 0) {
					return FlyNaviServer.fail(5); // 没有内容的反馈不受理
				}
				System.out.println("[FlyNaviServer] feedback: " + o);
				synchronized (feedback) {
					feedback.add(o.put("uuid", call.user == null ? call.sid : call.user.uuid));
				}
				return FlyNaviServer.ok(1);
			}
		});
		server.add("/dyn/addpsn.do", FlyNaviServer.LOGIN, new FlyNaviServer.Endpoint() {
			@Override
			public FlyNaviServer.Reply handle(FlyNaviServer.Call call) throws Exception {
				Social.data(call.user, "trips", new JSONArray()).put(call.obj());
				return FlyNaviServer.ok(1);
			}
		});
		// 头像等图片上传（multipart：type、file）；未登录时（注册前）由之后的资料修改带上 picId
		server.add("/system/uploadImage.htm", FlyNaviServer.SESSION, new FlyNaviServer.Endpoint() {
			@Override
			public FlyNaviServer.Reply handle(FlyNaviServer.Call call) throws Exception {
				byte[] image = Multipart.part(call.body, call.contentType, "file");
				if (image == null) {
					return FlyNaviServer.fail(5);
				}
				String id = Social.newId();
				synchronized (files) {
					files.put(image(id), image);
				}
				String url = server.fileUrl(image(id));
				if (call.user != null) {
					call.user.headBigUrl = url;
					call.user.headSmallUrl = url;
				}
				return FlyNaviServer.ok(new JSONObject().put("picId", id).put("bigUrl", url).put("smallUrl", url));
			}
		});
	}
}
