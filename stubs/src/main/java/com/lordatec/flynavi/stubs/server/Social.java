/*
 * Part of the replacement FlyNavi server (see FlyNaviServer): per-user favourites, friends, live positions and shared
 * places, kept in memory on each user.
 */
package com.lordatec.flynavi.stubs.server;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Social {

	private static int nextId = 1;

	private Social() {
	}

	@SuppressWarnings("unchecked")
	static <T> T data(Users.User u, String key, T empty) {
		synchronized (u.data) {
			if (!u.data.containsKey(key)) {
				u.data.put(key, empty);
			}
			return (T) u.data.get(key);
		}
	}

	static Map<String, JSONObject> favors(Users.User u) {
		return data(u, "favors", new LinkedHashMap<String, JSONObject>());
	}

	/** 好友：好友 uuid -> {friendAlias, isOpToFriend}（我是否对他共享位置） */
	static Map<String, JSONObject> friends(Users.User u) {
		return data(u, "friends", new LinkedHashMap<String, JSONObject>());
	}

	static synchronized String newId() {
		return String.valueOf(nextId++);
	}

	/** "a-b-c" 或数组 */
	static List<String> ids(Object value) {
		List<String> list = new ArrayList<String>();
		if (value instanceof JSONArray) {
			JSONArray a = (JSONArray) value;
			for (int i = 0; i < a.length(); i++) {
				list.add(a.optString(i));
			}
		} else if (value != null && value != JSONObject.NULL) {
			for (String s : value.toString().split("[-,]")) {
				if (s.length() > 0) {
					list.add(s);
				}
			}
		}
		return list;
	}

	/** 收藏，字段同客户端 POIFavor.fromJson：poiId、name、lng、lat、type、address、phone、issc */
	private static JSONObject favor(JSONObject in, String pid, long tm) throws Exception {
		JSONObject f = new JSONObject();
		f.put("pid", pid);
		f.put("poiId", Integer.parseInt(pid));
		f.put("name", in.optString("name"));
		f.put("address", in.opt("address") == null ? JSONObject.NULL : in.opt("address"));
		f.put("phone", in.opt("phone") == null ? JSONObject.NULL : in.opt("phone"));
		f.put("lng", in.optDouble("lng", 0));
		f.put("lat", in.optDouble("lat", 0));
		f.put("issc", in.optInt("issc", 2));
		f.put("type", in.optString("type", "0"));
		f.put("tm", String.valueOf(tm));
		return f;
	}

	/** 好友 f 在 me 眼中的样子（FriendInfo.fromJson2 的字段），不是好友时为 null */
	static JSONObject friendJson(Users users, Users.User me, Users.User f) throws Exception {
		JSONObject mine = friends(me).get(f.uuid);
		if (mine == null) {
			return null;
		}
		JSONObject back = friends(f).get(me.uuid);
		boolean opToMe = back != null && back.optInt("isOpToFriend") == 1 && f.shareLocation;
		JSONObject o = f.toJson();
		o.put("friendId", f.uuid);
		o.put("friendAlias", mine.optString("friendAlias", ""));
		o.put("isOpToMe", opToMe ? 1 : 0);
		o.put("isOpToFriend", mine.optInt("isOpToFriend"));
		return o;
	}

	static boolean isFriend(Users.User u, Users.User other) {
		return friends(u).containsKey(other.uuid);
	}

	static void register(final FlyNaviServer server) {
		final Users users = server.users;
		FlyNaviServer.Endpoint save = new FlyNaviServer.Endpoint() {
			@Override
			public FlyNaviServer.Reply handle(FlyNaviServer.Call call) throws Exception {
				JSONArray pois = call.obj().optJSONArray("pois");
				JSONArray rm = new JSONArray();
				Map<String, JSONObject> favors = favors(call.user);
				synchronized (favors) {
					// 客户端上传全部收藏（FavorProvider.uploadFavors）：上传的即服务器保存的全部
					Map<String, JSONObject> old = new LinkedHashMap<String, JSONObject>(favors);
					favors.clear();
					for (int i = 0; pois != null && i < pois.length(); i++) {
						JSONObject in = pois.getJSONObject(i);
						// 客户端的 poiId：服务器给过的编号，新收藏为 0
						String pid = old.containsKey(in.optString("poiId")) ? in.optString("poiId") : newId();
						long tm = System.currentTimeMillis();
						favors.put(pid, favor(in, pid, tm));
						rm.put(new JSONObject().put("tm", String.valueOf(tm)).put("pid", pid).put("sc", "1"));
					}
				}
				return FlyNaviServer.ok(rm);
			}
		};
		server.add("/poi/add.do", FlyNaviServer.LOGIN, save);
		server.add("/poi/update.do", FlyNaviServer.LOGIN, save);
		server.add("/poi/del.do", FlyNaviServer.LOGIN, new FlyNaviServer.Endpoint() {
			@Override
			public FlyNaviServer.Reply handle(FlyNaviServer.Call call) throws Exception {
				Map<String, JSONObject> favors = favors(call.user);
				synchronized (favors) {
					for (String pid : ids(call.obj().opt("pids"))) {
						favors.remove(pid);
					}
				}
				return FlyNaviServer.ok(1);
			}
		});
		server.add("/poi/gettm.do", FlyNaviServer.LOGIN, new FlyNaviServer.Endpoint() {
			@Override
			public FlyNaviServer.Reply handle(FlyNaviServer.Call call) throws Exception {
				JSONArray rm = new JSONArray();
				Map<String, JSONObject> favors = favors(call.user);
				synchronized (favors) {
					for (JSONObject f : favors.values()) {
						rm.put(new JSONObject().put("tm", f.getString("tm")).put("pid", f.getString("pid")));
					}
				}
				return FlyNaviServer.ok(rm);
			}
		});
		server.add("/poi/getdet.do", FlyNaviServer.LOGIN, new FlyNaviServer.Endpoint() {
			@Override
			public FlyNaviServer.Reply handle(FlyNaviServer.Call call) throws Exception {
				JSONArray rm = new JSONArray();
				Map<String, JSONObject> favors = favors(call.user);
				List<String> pids = ids(call.obj().opt("pids"));
				synchronized (favors) {
					for (JSONObject f : favors.values()) {
						if (pids.isEmpty() || pids.contains(f.getString("pid"))) {
							rm.put(f);
						}
					}
				}
				return FlyNaviServer.ok(rm);
			}
		});

		// 好友列表：type 0 全部，1 对我共享位置的
		server.add("/user/queryMyFriends.do", FlyNaviServer.LOGIN, new FlyNaviServer.Endpoint() {
			@Override
			public FlyNaviServer.Reply handle(FlyNaviServer.Call call) throws Exception {
				boolean sharing = call.obj().optInt("type", 0) != 0;
				JSONArray rm = new JSONArray();
				for (String id : new ArrayList<String>(friends(call.user).keySet())) {
					Users.User f = users.find(id);
					JSONObject o = f == null ? null : friendJson(users, call.user, f);
					if (o != null && (!sharing || o.getInt("isOpToMe") == 1)) {
						rm.put(o);
					}
				}
				return FlyNaviServer.ok(rm);
			}
		});
		server.add("/user/addFriends.do", FlyNaviServer.LOGIN, new FlyNaviServer.Endpoint() {
			@Override
			public FlyNaviServer.Reply handle(FlyNaviServer.Call call) throws Exception {
				// 应答加上的（最后一个）好友，没有加上时为空
				JSONObject added = null;
				for (String id : ids(call.obj().opt("friendIds"))) {
					Users.User f = users.find(id);
					if (f != null && f != call.user) {
						// 备注名先取对方的昵称（好友列表按备注名分组）
						friends(call.user).put(f.uuid, new JSONObject().put("friendAlias", f.nickName).put("isOpToFriend", 1));
						friends(f).put(call.user.uuid, new JSONObject().put("friendAlias", call.user.nickName).put("isOpToFriend", 1));
						added = friendJson(users, call.user, f);
					}
				}
				return FlyNaviServer.ok(added);
			}
		});
		server.add("/user/updateMyFriends.do", FlyNaviServer.LOGIN, new FlyNaviServer.Endpoint() {
			@Override
			public FlyNaviServer.Reply handle(FlyNaviServer.Call call) throws Exception {
				JSONObject o = call.obj();
				JSONObject f = friends(call.user).get(o.optString("friendId"));
				if (f == null) {
					return FlyNaviServer.ok(2);
				}
				if (o.has("friendAlias")) {
					f.put("friendAlias", o.optString("friendAlias"));
				}
				if (o.has("isOpenPosition")) {
					f.put("isOpToFriend", o.optInt("isOpenPosition"));
				}
				return FlyNaviServer.ok(1);
			}
		});
		server.add("/user/delMyFriends.do", FlyNaviServer.LOGIN, new FlyNaviServer.Endpoint() {
			@Override
			public FlyNaviServer.Reply handle(FlyNaviServer.Call call) throws Exception {
				for (String id : ids(call.obj().opt("friendIds"))) {
					friends(call.user).remove(id);
					Users.User f = users.find(id);
					if (f != null) {
						friends(f).remove(call.user.uuid);
					}
				}
				return FlyNaviServer.ok(1);
			}
		});
		server.add("/user/searchUser.do", FlyNaviServer.LOGIN, new FlyNaviServer.Endpoint() {
			@Override
			public FlyNaviServer.Reply handle(FlyNaviServer.Call call) throws Exception {
				String content = call.obj().optString("content", "");
				JSONArray rm = new JSONArray();
				for (Users.User u : users.all()) {
					if (u != call.user && content.length() > 0 && (u.nickName != null && u.nickName.contains(content)
							|| content.equals(u.phone) || content.equals(u.email))) {
						rm.put(new JSONObject().put("uuid", u.uuid).put("nickName", u.nickName).put("grade", u.grade)
								.put("isFriend", isFriend(call.user, u))
								.put("headBigUrl", u.headBigUrl == null ? JSONObject.NULL : u.headBigUrl)
								.put("headsmallUrl", u.headSmallUrl == null ? JSONObject.NULL : u.headSmallUrl));
					}
				}
				return FlyNaviServer.ok(rm);
			}
		});
		server.add("/system/uploadPhoneContacts.do", FlyNaviServer.LOGIN, new FlyNaviServer.Endpoint() {
			@Override
			public FlyNaviServer.Reply handle(FlyNaviServer.Call call) throws Exception {
				JSONArray in = call.json instanceof JSONArray ? call.arr() : call.obj().optJSONArray("contacts");
				JSONArray rm = new JSONArray();
				for (int i = 0; in != null && i < in.length(); i++) {
					String phone = in.getJSONObject(i).optString("phone");
					Users.User u = users.find(phone);
					if (u != null && u != call.user) {
						rm.put(new JSONObject().put("phone", phone).put("uuid", u.uuid).put("isFriend", isFriend(call.user, u)));
					}
				}
				return FlyNaviServer.ok(rm);
			}
		});
		// 上报自己的位置 location{}（记下上报时刻 time）、导航信息 naviinfo{} 和路线 route{}；rm 1 表示有好友在看
		server.add("/user/uploadPointOrRoute.do", FlyNaviServer.LOGIN, new FlyNaviServer.Endpoint() {
			@Override
			public FlyNaviServer.Reply handle(FlyNaviServer.Call call) throws Exception {
				JSONObject o = call.obj();
				if (!o.isNull("location")) {
					o.getJSONObject("location").put("time", System.currentTimeMillis());
				}
				synchronized (call.user.data) {
					for (String key : new String[] { "location", "naviinfo", "route" }) {
						if (!o.isNull(key)) {
							call.user.data.put(key, o.getJSONObject(key));
						}
					}
				}
				return FlyNaviServer.ok(friends(call.user).isEmpty() ? 2 : 1);
			}
		});
		// 查询好友的位置和路线
		server.add("/user/getPointOrLocus.do", FlyNaviServer.LOGIN, new FlyNaviServer.Endpoint() {
			@Override
			public FlyNaviServer.Reply handle(FlyNaviServer.Call call) throws Exception {
				JSONObject o = call.obj();
				Users.User f = users.find(o.optString("friend_id"));
				if (f == null || !isFriend(call.user, f)) {
					return FlyNaviServer.ok(new JSONObject().put("code", 2));
				}
				JSONObject back = friends(f).get(call.user.uuid);
				if (!f.shareLocation || back == null || back.optInt("isOpToFriend") != 1) {
					return FlyNaviServer.ok(new JSONObject().put("code", 3));
				}
				JSONObject rm = new JSONObject().put("code", 1);
				synchronized (f.data) {
					rm.put("location", f.data.get("location"));
					rm.put("naviInfo", f.data.get("naviinfo"));
					JSONObject route = (JSONObject) f.data.get("route");
					// 路线只在查询者还没有它时给出
					if (route != null && route.optLong("route_id", -1) != o.optLong("route_id", -1)) {
						rm.put("route", route);
					}
				}
				return FlyNaviServer.ok(rm);
			}
		});
		// 分享目的地给好友
		server.add("/user/shareDestination.do", FlyNaviServer.LOGIN, new FlyNaviServer.Endpoint() {
			@Override
			public FlyNaviServer.Reply handle(FlyNaviServer.Call call) throws Exception {
				JSONObject o = call.obj();
				for (String id : ids(o.opt("friendIds"))) {
					Users.User f = users.find(id);
					if (f != null) {
						data(f, "shared", new JSONArray()).put(o.put("from", call.user.uuid));
					}
				}
				return FlyNaviServer.ok(newId());
			}
		});
	}
}
