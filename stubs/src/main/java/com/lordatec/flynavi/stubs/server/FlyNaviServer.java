/*
 * Replacement for the FlyNavi API server and its geo server, which can't be had here.
 * A small working server on 127.0.0.1 speaking the app's wire format: POST bodies of JSON whose bytes are XOR 0x6E
 * (GzipInputStream / DefaultTransport), gzip where Content-Encoding says so, answers {"rs":..,"rm":..} sent the same way
 * with an "rs" header; the geo server (/NCISServer/...) takes form queries and answers XML in plain text (GBK), the TBT
 * route data (/tbt/route) takes a form and answers text. Files (start picture, upgrade, offline map zips, uploaded images)
 * are served under /res/, with Range for resumed downloads.
 * State (users, favourites, friends...) is kept in memory; operator data is read from the data files beside this class.
 */
package com.lordatec.flynavi.stubs.server;

import com.lordatec.stubs.push.PushServer;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

public final class FlyNaviServer {

	/** 应答：rs 为结果码，rm 为内容（JSONObject、JSONArray、数字、字符串或 null） */
	public static final class Reply {
		final int rs;
		final Object rm;
		final String raw;
		final String contentType;

		Reply(int rs, Object rm) {
			this.rs = rs;
			this.rm = rm;
			this.raw = null;
			this.contentType = null;
		}

		Reply(String raw, String contentType) {
			this.rs = 1;
			this.rm = null;
			this.raw = raw;
			this.contentType = contentType;
		}
	}

	/** 一次请求 */
	public static final class Call {
		public final String path;
		public final String sid;
		public final String sd;
		public final Object json;
		public final Map<String, String> form;
		public final byte[] body;
		public final String contentType;
		/** 已验证的登录用户，没有时为 null */
		public Users.User user;

		Call(String path, String sid, String sd, Object json, Map<String, String> form, byte[] body, String contentType) {
			this.path = path;
			this.sid = sid;
			this.sd = sd;
			this.json = json;
			this.form = form;
			this.body = body;
			this.contentType = contentType;
		}

		/** JSON 请求体；GET 请求时为查询参数 */
		public JSONObject obj() {
			return json instanceof JSONObject ? (JSONObject) json : new JSONObject(form);
		}

		public JSONArray arr() {
			return json instanceof JSONArray ? (JSONArray) json : new JSONArray();
		}
	}

	/** 一个接口 */
	public interface Endpoint {
		Reply handle(Call call) throws Exception;
	}

	/** 接口要求的身份：无、任一会话（匿名 uid 或令牌）、登录用户 */
	public static final int OPEN = 0, SESSION = 1, LOGIN = 2;

	private final HttpServer http;
	private final Map<String, Endpoint> endpoints = new HashMap<String, Endpoint>();
	private final Map<String, Integer> access = new HashMap<String, Integer>();
	public final Users users = new Users();
	/** 推送服务器，地址由 /system/getPushServer.do 给出 */
	public final PushServer push;
	/** 服务器时钟比系统时钟快的毫秒数（测试中让时间过去） */
	public volatile long clockAhead;

	private FlyNaviServer(int port) throws IOException {
		http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		http.setExecutor(Executors.newCachedThreadPool());
		http.createContext("/", new HttpHandler() {
			@Override
			public void handle(HttpExchange exchange) throws IOException {
				serve(exchange);
			}
		});
		push = PushServer.start(0);
		add("/system/getPushServer.do", OPEN, new Endpoint() {
			@Override
			public Reply handle(Call call) {
				return ok(push.getAddress());
			}
		});
		users.register(this);
		Social.register(this);
		Geo.register(this);
		Content.register(this);
		Coupons.register(this);
		Routes.register(this);
		Weibo.register(this);
	}

	public static FlyNaviServer start(int port) throws IOException {
		FlyNaviServer server = new FlyNaviServer(port);
		server.http.start();
		return server;
	}

	public void stop() {
		push.stop();
		http.stop(0);
	}

	public int getPort() {
		return http.getAddress().getPort();
	}

	/** 主机:端口 */
	public String getHost() {
		return "127.0.0.1:" + getPort();
	}

	/** 让应用的服务器设置指向本服务器 */
	public void pointAppHere() {
		System.setProperty("flynavi.server.host", getHost());
		System.setProperty("flynavi.geo.host", getHost());
		System.setProperty("flynavi.api.host", getHost());
		System.setProperty("flynavi.weibo.host", getHost());
	}

	/** 发到微博替代者上的所有微博 */
	public java.util.List<String> weiboStatuses() {
		java.util.List<String> all = new java.util.ArrayList<String>();
		synchronized (Weibo.statuses) {
			for (java.util.List<String> mine : Weibo.statuses.values()) {
				all.addAll(mine);
			}
		}
		return all;
	}

	/** 收到的意见反馈 */
	public java.util.List<JSONObject> feedback() {
		synchronized (Content.feedback) {
			return new java.util.ArrayList<JSONObject>(Content.feedback);
		}
	}

	/** 本服务器上文件的链接 */
	public String fileUrl(String name) {
		return "http://" + getHost() + "/res/" + name;
	}

	public void add(String path, int level, Endpoint endpoint) {
		endpoints.put(path, endpoint);
		access.put(path, level);
	}

	public static Reply ok(Object rm) {
		return new Reply(1, rm);
	}

	public static Reply fail(int rs) {
		return new Reply(rs, null);
	}

	public static Reply text(String body, String contentType) {
		return new Reply(body, contentType);
	}

	private void serve(HttpExchange ex) throws IOException {
		String path = ex.getRequestURI().getPath();
		try {
			byte[] body = readAll(ex.getRequestBody());
			if ("gzip".equalsIgnoreCase(ex.getRequestHeaders().getFirst("Content-Encoding"))) {
				body = readAll(new GZIPInputStream(new ByteArrayInputStream(body)));
			}
			String contentType = ex.getRequestHeaders().getFirst("Content-Type");
			// 表单（地理服务器、TBT 路线数据）和 multipart 请求体不做混淆
			boolean plain = path.startsWith("/NCISServer/") || path.startsWith("/tbt/") || path.startsWith("/2/")
					|| contentType != null && contentType.startsWith("multipart/");
			Object json = null;
			Map<String, String> form = parseQuery(ex.getRequestURI().getRawQuery());
			if (ex.getRequestHeaders().getFirst("Authorization") != null) {
				form.put("Authorization", ex.getRequestHeaders().getFirst("Authorization")); // 微博接口的 OAuth2 令牌
			}
			if (!plain && body.length > 0) {
				if (body[0] != '{' && body[0] != '[') {
					xor(body);
				}
				json = new JSONTokener(new String(body, "UTF-8")).nextValue();
			} else if (plain && !(contentType != null && contentType.startsWith("multipart/"))) {
				form.putAll(parseQuery(new String(body, "UTF-8")));
			}
			Call call = new Call(path, ex.getRequestHeaders().getFirst("sid"), ex.getRequestHeaders().getFirst("sd"),
					json, form, body, contentType);
			if (path.startsWith("/res/")) {
				byte[] file = Content.file(path.substring(5));
				String range = ex.getRequestHeaders().getFirst("Range");
				if (file != null && range != null && range.startsWith("bytes=") && range.endsWith("-")) {
					// 断点续传：从请求的位置起
					int from = Math.min(file.length, Integer.parseInt(range.substring(6, range.length() - 1)));
					ex.getResponseHeaders().add("Content-Range", "bytes " + from + "-" + (file.length - 1) + "/" + file.length);
					send(ex, 206, java.util.Arrays.copyOfRange(file, from, file.length), null, false);
					return;
				}
				send(ex, file == null ? 404 : 200, file == null ? new byte[0] : file, null, false);
				return;
			}
			Endpoint endpoint = endpoints.get(path);
			Reply reply;
			if (endpoint == null) {
				System.out.println("[FlyNaviServer] no such endpoint: " + path);
				send(ex, 404, new byte[0], null, false);
				return;
			}
			int level = access.get(path);
			int rs = level == OPEN ? 1 : users.check(call, level == LOGIN);
			reply = rs == 1 ? endpoint.handle(call) : fail(rs);
			if (reply.raw != null) {
				String charset = reply.contentType.substring(reply.contentType.indexOf("charset=") + 8);
				send(ex, 200, reply.raw.getBytes(charset), reply.contentType, acceptsGzip(ex));
				return;
			}
			JSONObject out = new JSONObject();
			out.put("rs", reply.rs);
			out.put("rm", reply.rm == null ? JSONObject.NULL : reply.rm);
			ex.getResponseHeaders().add("rs", String.valueOf(reply.rs));
			byte[] bytes = out.toString().getBytes("UTF-8");
			if (!plain) {
				xor(bytes);
			}
			send(ex, 200, bytes, "text/plain; charset=UTF-8", acceptsGzip(ex));
		} catch (Exception e) {
			e.printStackTrace();
			send(ex, 500, new byte[0], null, false);
		}
	}

	private static boolean acceptsGzip(HttpExchange ex) {
		String accept = ex.getRequestHeaders().getFirst("Accept-Encoding");
		return accept != null && accept.contains("gzip");
	}

	private static void send(HttpExchange ex, int status, byte[] bytes, String contentType, boolean gzip) throws IOException {
		if (contentType != null) {
			ex.getResponseHeaders().add("Content-Type", contentType);
		}
		if (gzip) {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			GZIPOutputStream zip = new GZIPOutputStream(out);
			zip.write(bytes);
			zip.close();
			bytes = out.toByteArray();
			ex.getResponseHeaders().add("Content-Encoding", "gzip");
		}
		ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
		OutputStream os = ex.getResponseBody();
		os.write(bytes);
		os.close();
	}

	static void xor(byte[] bytes) {
		for (int i = 0; i < bytes.length; i++) {
			bytes[i] ^= 0x6E;
		}
	}

	static byte[] readAll(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		int n;
		while ((n = in.read(buffer)) != -1) {
			out.write(buffer, 0, n);
		}
		return out.toByteArray();
	}

	static Map<String, String> parseQuery(String query) throws IOException {
		Map<String, String> map = new HashMap<String, String>();
		if (query != null && query.length() > 0) {
			for (String pair : query.split("&")) {
				int eq = pair.indexOf('=');
				if (eq > 0) {
					map.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
				}
			}
		}
		return map;
	}

	/** 单独运行：java ... FlyNaviServer [端口] */
	public static void main(String[] args) throws IOException {
		FlyNaviServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
		System.out.println("FlyNavi replacement server on " + server.getHost() + ", push server on " + server.push.getAddress());
	}
}
