/*
 * Part of the replacement FlyNavi server (see FlyNaviServer): users, sessions and SMS verification codes, kept in memory.
 * No SMS gateway exists here: the code "sent" is kept and printed, and a test may read it with sentCode(phone).
 */
package com.lordatec.flynavi.stubs.server;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

public final class Users {

	public static final class User {
		public final String uuid;
		public String phone;
		public String email;
		public String password;
		public String nickName;
		public String sex = "0";
		public String province;
		public String city;
		public Long birthday;
		public int headImage;
		public String headBigUrl;
		public String headSmallUrl;
		public int grade = 1;
		public int score;
		public double totalMileage;
		public boolean shareLocation = true;
		/** 被停用的用户：需登录的接口应答 rs 10（无权限） */
		public boolean blocked;
		/** 用户的数据：收藏、好友等，由各接口使用 */
		public final Map<String, Object> data = new HashMap<String, Object>();

		User(String uuid) {
			this.uuid = uuid;
		}

		public JSONObject toJson() throws Exception {
			JSONObject o = new JSONObject();
			o.put("uuid", uuid);
			o.put("phoneNum", phone == null ? JSONObject.NULL : phone);
			o.put("email", email == null ? JSONObject.NULL : email);
			o.put("nickName", nickName);
			o.put("sex", sex);
			o.put("province", province == null ? JSONObject.NULL : province);
			o.put("city", city == null ? JSONObject.NULL : city);
			o.put("birthday", birthday == null ? JSONObject.NULL : birthday);
			o.put("headImage", headImage);
			o.put("headBigUrl", headBigUrl == null ? JSONObject.NULL : headBigUrl);
			o.put("headSmallUrl", headSmallUrl == null ? JSONObject.NULL : headSmallUrl);
			o.put("score", String.valueOf(score));
			o.put("grade", grade);
			o.put("totalMileage", totalMileage);
			o.put("totalTimeSaving", "0");
			o.put("isShareLocation", shareLocation ? 1 : 0);
			return o;
		}
	}

	/** 令牌的状态：有效、过期（rs 8）、被踢（rs 9） */
	private static final int VALID = 1, EXPIRED = 8, KICKED = 9;

	private final List<User> all = new ArrayList<User>();
	private final Map<String, User> tokens = new HashMap<String, User>();
	private final Map<String, Integer> tokenState = new HashMap<String, Integer>();
	private final Map<String, String> codes = new HashMap<String, String>();
	private final Random random = new Random();

	public synchronized String sentCode(String phone) {
		return codes.get(phone);
	}

	public synchronized User find(String account) {
		for (User u : all) {
			if (account != null && (account.equals(u.phone) || account.equals(u.email) || account.equals(u.nickName)
					|| account.equals(u.uuid))) {
				return u;
			}
		}
		return null;
	}

	/** 新建用户（测试和注册用） */
	public synchronized User create(String phone, String nickName, String password) {
		User u = new User(UUID.randomUUID().toString().replace("-", "").substring(0, 16));
		u.phone = phone;
		u.nickName = nickName;
		u.password = password;
		all.add(u);
		return u;
	}

	public synchronized List<User> all() {
		return new ArrayList<User>(all);
	}

	/** 登录：发新令牌，同一用户的旧令牌被踢 */
	public synchronized String login(User u) {
		for (Map.Entry<String, User> e : tokens.entrySet()) {
			if (e.getValue() == u) {
				tokenState.put(e.getKey(), KICKED);
			}
		}
		String token = "T" + UUID.randomUUID().toString().replace("-", "");
		tokens.put(token, u);
		tokenState.put(token, VALID);
		return token;
	}

	/** 使令牌过期（会话超时） */
	public synchronized void expire(String token) {
		tokenState.put(token, EXPIRED);
	}

	/** 结束用户的所有会话（在别处登录） */
	public synchronized void kick(User u) {
		for (Map.Entry<String, User> e : tokens.entrySet()) {
			if (e.getValue() == u) {
				tokenState.put(e.getKey(), KICKED);
			}
		}
	}

	/** 检查请求的会话，返回 rs：1 通过 */
	synchronized int check(FlyNaviServer.Call call, boolean loginRequired) {
		if (call.sid == null || call.sid.length() == 0) {
			return 9;
		}
		Integer state = tokenState.get(call.sid);
		if (state != null) {
			if (state != VALID) {
				return state;
			}
			call.user = tokens.get(call.sid);
			return loginRequired && call.user.blocked ? 10 : 1;
		}
		return loginRequired ? 9 : 1;
	}

	private static String str(JSONObject o, String key) {
		return o.isNull(key) ? null : o.optString(key, null);
	}

	private JSONObject session(User u, String token) throws Exception {
		JSONObject rm = new JSONObject();
		rm.put("sc", 1);
		rm.put("uid", u.uuid);
		rm.put("sid", token);
		rm.put("currentTime", System.currentTimeMillis());
		rm.put("freeTime", 0);
		rm.put("userdet", u.toJson());
		rm.put("msgs", new org.json.JSONArray().put(new JSONObject().put("9", token)));
		return rm;
	}

	private boolean codeMatches(String account, String code) {
		return account != null && code != null && code.equals(codes.get(account));
	}

	void register(final FlyNaviServer server) {
		server.add("/user/session.do", FlyNaviServer.OPEN, new FlyNaviServer.Endpoint() {
			@Override
			public FlyNaviServer.Reply handle(FlyNaviServer.Call call) throws Exception {
				return FlyNaviServer.ok(new JSONObject().put("uid", "U" + UUID.randomUUID().toString().replace("-", "")));
			}
		});
		// 发送验证码：type 注册 / 找回密码 / 绑定
		server.add("/user/sendcode.do", FlyNaviServer.SESSION, new FlyNaviServer.Endpoint() {
			@Override
			public FlyNaviServer.Reply handle(FlyNaviServer.Call call) throws Exception {
				String phone = str(call.obj(), "phone");
				if (phone == null || phone.length() == 0) {
					return FlyNaviServer.ok(new JSONObject().put("sc", 2));
				}
				String code = String.valueOf(100000 + random.nextInt(900000));
				synchronized (Users.this) {
					codes.put(phone, code);
				}
				System.out.println("[FlyNaviServer] SMS to " + phone + ": verification code " + code);
				return FlyNaviServer.ok(new JSONObject().put("sc", 1).put("retryCount", 0));
			}
		});
		server.add("/user/verifyCheckingCode.do", FlyNaviServer.SESSION, new FlyNaviServer.Endpoint() {
			@Override
			public FlyNaviServer.Reply handle(FlyNaviServer.Call call) throws Exception {
				return FlyNaviServer.ok(codes.containsValue(str(call.obj(), "checkingCode")) ? 1 : 2);
			}
		});
		server.add("/user/regist.do", FlyNaviServer.SESSION, new FlyNaviServer.Endpoint() {
			@Override
			public FlyNaviServer.Reply handle(FlyNaviServer.Call call) throws Exception {
				JSONObject o = call.obj();
				String phone = str(o, "phoneNum");
				String email = str(o, "email");
				String nick = str(o, "nickName");
				synchronized (Users.this) {
					int sc = 1;
					if (nick != null && find(nick) != null) {
						sc = 5;
					} else if (email != null && email.length() > 0 && find(email) != null) {
						sc = 10;
					} else if (phone != null && phone.length() > 0 && find(phone) != null) {
						sc = 15;
					} else if (!codeMatches(phone != null && phone.length() > 0 ? phone : email,
							str(o, phone != null && phone.length() > 0 ? "phcode" : "emailcode"))) {
						sc = 20;
					}
					if (sc != 1) {
						return FlyNaviServer.ok(new JSONObject().put("sc", sc));
					}
					User u = create(phone, nick, str(o, "password"));
					u.email = email;
					u.sex = o.optString("sex", "0");
					u.province = str(o, "province");
					u.city = str(o, "city");
					u.birthday = o.isNull("birthday") ? null : o.optLong("birthday");
					u.headImage = o.optInt("headImage");
					return FlyNaviServer.ok(session(u, login(u)));
				}
			}
		});
		server.add("/user/login.do", FlyNaviServer.SESSION, new FlyNaviServer.Endpoint() {
			@Override
			public FlyNaviServer.Reply handle(FlyNaviServer.Call call) throws Exception {
				JSONObject o = call.obj();
				synchronized (Users.this) {
					User u = find(str(o, "account"));
					if (u == null || u.password == null || !u.password.equals(str(o, "password"))) {
						return FlyNaviServer.ok(new JSONObject().put("sc", 2));
					}
					return FlyNaviServer.ok(session(u, login(u)));
				}
			}
		});
		server.add("/user/logout.do", FlyNaviServer.LOGIN, new FlyNaviServer.Endpoint() {
			@Override
			public FlyNaviServer.Reply handle(FlyNaviServer.Call call) throws Exception {
				synchronized (Users.this) {
					tokens.remove(call.sid);
					tokenState.remove(call.sid);
				}
				return FlyNaviServer.ok(null);
			}
		});
		server.add("/user/getuserdet.do", FlyNaviServer.SESSION, new FlyNaviServer.Endpoint() {
			@Override
			public FlyNaviServer.Reply handle(FlyNaviServer.Call call) throws Exception {
				JSONObject o = call.obj();
				if (o.has("friendId")) {
					// 好友详情：不是好友时为空
					User f = call.user == null ? null : find(str(o, "friendId"));
					return FlyNaviServer.ok(f == null ? null : Social.friendJson(Users.this, call.user, f));
				}
				String id = str(o, "userId");
				User u = id == null ? call.user : find(id);
				return u == null ? FlyNaviServer.ok(null) : FlyNaviServer.ok(u.toJson());
			}
		});
		// 修改资料 / 修改密码（已登录即可，客户端只送新密码）/ 绑定手机或邮箱：rm 为结果，1 成功，5 昵称已存在，20 验证码错
		server.add("/user/updateuser.do", FlyNaviServer.LOGIN, new FlyNaviServer.Endpoint() {
			@Override
			public FlyNaviServer.Reply handle(FlyNaviServer.Call call) throws Exception {
				JSONObject o = call.obj();
				User u = call.user;
				synchronized (Users.this) {
					if (o.has("phoneNum") || o.has("email") && !o.has("nickName")) {
						String account = str(o, "phoneNum") != null ? str(o, "phoneNum") : str(o, "email");
						String code = str(o, "phcode") != null ? str(o, "phcode") : str(o, "emailcode");
						if (!codeMatches(account, code)) {
							return FlyNaviServer.ok(20);
						}
						if (str(o, "phoneNum") != null) {
							u.phone = account;
						} else {
							u.email = account;
						}
						return FlyNaviServer.ok(1);
					}
					if (o.has("password")) {
						u.password = str(o, "password");
						return FlyNaviServer.ok(1);
					}
					String nick = str(o, "nickName");
					User other = nick == null ? null : find(nick);
					if (other != null && other != u) {
						return FlyNaviServer.ok(5);
					}
					if (nick != null) {
						u.nickName = nick;
					}
					if (o.has("sex")) {
						u.sex = o.optString("sex");
					}
					if (o.has("birthday")) {
						u.birthday = o.isNull("birthday") ? null : o.optLong("birthday");
					}
					if (o.has("province")) {
						u.province = str(o, "province");
					}
					if (o.has("city")) {
						u.city = str(o, "city");
					}
					if (o.has("headImage")) {
						u.headImage = o.optInt("headImage");
					}
					// 上传的头像（/system/uploadImage.htm 给出的 picId）
					if (str(o, "picId") != null && Content.file(Content.image(str(o, "picId"))) != null) {
						u.headBigUrl = server.fileUrl(Content.image(str(o, "picId")));
						u.headSmallUrl = u.headBigUrl;
					}
					return FlyNaviServer.ok(1);
				}
			}
		});
		// 找回密码：rm {rs, type}，rs 1 成功，2 验证码错，3 未注册
		server.add("/user/findpass.do", FlyNaviServer.SESSION, new FlyNaviServer.Endpoint() {
			@Override
			public FlyNaviServer.Reply handle(FlyNaviServer.Call call) throws Exception {
				JSONObject o = call.obj();
				String account = str(o, "emailorph");
				synchronized (Users.this) {
					User u = find(account);
					int rs = u == null ? 3 : codeMatches(account, str(o, "code")) ? 1 : 2;
					if (rs == 1) {
						u.password = str(o, "password");
						codes.remove(account);
					}
					return FlyNaviServer.ok(new JSONObject().put("rs", rs).put("type", account != null && account.contains("@") ? 2 : 1));
				}
			}
		});
	}
}
