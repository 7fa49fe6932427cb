/*
 * Replacement for the GA collect and forecast servers (collect.example / forecast.example), which can't be had here.
 * One HTTP server on 127.0.0.1 for both, speaking the GA library's wire format: POST bodies of JSON whose bytes are
 * XOR 'n' and gzip-compressed when Content-Encoding says so; answers the same way (gzip if accepted) with the result
 * code in the "status" header (10000 ok, 10006 token expired). Tokens are issued by getToken and dropped by clearToken;
 * uploads are stored per path; forecasts and location-code speeds are computed from the request (distance, hour).
 */
package com.lordatec.stubs.ga;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

public final class GAServer {
	static final String BASE = "/gather/business/";
	static final String OK = "10000", TOKEN_EXPIRE = "10006";

	private final HttpServer server;
	private final Set<String> tokens = Collections.synchronizedSet(new HashSet<String>());
	private final Map<String, List<Object>> records = new HashMap<String, List<Object>>();
	private int issued;

	private GAServer(HttpServer server) {
		this.server = server;
	}

	/** Listens on 127.0.0.1:port (0 = a free port). */
	public static GAServer start(int port) throws IOException {
		final GAServer ga = new GAServer(HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0));
		ga.server.createContext(BASE, new HttpHandler() {
			@Override
			public void handle(HttpExchange exchange) throws IOException {
				ga.handle(exchange);
			}
		});
		ga.server.start();
		return ga;
	}

	public void stop() {
		server.stop(0);
	}

	/** "127.0.0.1:port", the value of flynavi.ga.collect.host and flynavi.ga.forecast.host */
	public String getHost() {
		return "127.0.0.1:" + server.getAddress().getPort();
	}

	/** Points the GA library here; must run before its UrlConstants class is first used. */
	public void pointGAHere() {
		System.setProperty("flynavi.ga.collect.host", getHost());
		System.setProperty("flynavi.ga.forecast.host", getHost());
	}

	/** Uploads stored for a path below /gather/business/, e.g. "common/record". */
	public List<Object> getRecords(String path) {
		synchronized (records) {
			List<Object> list = records.get(path);
			return list == null ? new ArrayList<Object>() : new ArrayList<Object>(list);
		}
	}

	public boolean isTokenValid(String token) {
		return tokens.contains(token);
	}

	private void handle(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath().substring(BASE.length()).replace(".htm", "");
		String token = exchange.getRequestHeaders().getFirst("token");
		String status = OK;
		Object reply = null;
		try {
			Object body = readBody(exchange);
			if (path.equals("common/getToken")) {
				synchronized (this) {
					token = "ga" + (++issued) + "-" + Long.toHexString(System.nanoTime());
				}
				tokens.add(token);
				reply = new JSONObject().put("token", token);
			} else if (path.equals("common/clearToken")) {
				tokens.remove(token);
			} else if (token == null || !tokens.contains(token)) {
				status = TOKEN_EXPIRE;
			} else if (path.startsWith("road/")) {
				reply = forecast(path, body);
			} else {
				synchronized (records) {
					List<Object> list = records.get(path);
					if (list == null) {
						list = new ArrayList<Object>();
						records.put(path, list);
					}
					list.add(body);
				}
			}
		} catch (JSONException e) {
			status = "10004";
		}
		send(exchange, status, reply == null ? "" : reply.toString());
	}

	private static Object forecast(String path, Object body) throws JSONException {
		if (path.equals("road/getLdsSpeedByTimes")) {
			JSONArray conditions = (JSONArray) body;
			JSONArray out = new JSONArray();
			for (int i = 0; i < conditions.length(); i++) {
				JSONObject condition = conditions.getJSONObject(i);
				String time = condition.getString("time");
				JSONArray codes = condition.getJSONArray("locationCodes");
				JSONArray speeds = new JSONArray();
				for (int j = 0; j < codes.length(); j++) {
					speeds.put(new JSONObject().put("locactionCode", codes.getString(j)).put("speed", String.valueOf(speedAt(time))));
				}
				out.put(new JSONObject().put("time", time).put("locationCodes", speeds));
			}
			return out;
		}
		JSONObject request = (JSONObject) body;
		long length = Math.round(distance(request.getDouble("x1"), request.getDouble("y1"), request.getDouble("x2"), request.getDouble("y2")));
		JSONArray planTimes = request.getJSONArray("planTime");
		JSONArray times = new JSONArray();
		for (int i = 0; i < planTimes.length(); i++) {
			// roadForecast: 时刻字符串；mainRoadForecast: {start_time, end_time}
			Object planTime = planTimes.get(i);
			String time = planTime instanceof JSONObject ? ((JSONObject) planTime).getString("start_time") : planTime.toString();
			times.put(new JSONObject().put("time", time).put("totalTime", String.valueOf(length * 36 / (speedAt(time) * 10))));
		}
		JSONObject forecast = new JSONObject().put("roadLength", String.valueOf(length)).put("times", times);
		if (path.equals("road/mainRoadForecast")) {
			return new JSONArray().put(forecast.put("mainRoadName", "主路"));
		}
		return forecast;
	}

	/** km/h: 7–9 点与 17–19 点高峰 20，其余 45 */
	static int speedAt(String time) {
		Matcher m = Pattern.compile("(\\d{1,2}):\\d{2}").matcher(time);
		int hour = m.find() ? Integer.parseInt(m.group(1)) : 12;
		return (hour >= 7 && hour < 9) || (hour >= 17 && hour < 19) ? 20 : 45;
	}

	/** metres between two lon/lat points */
	static double distance(double x1, double y1, double x2, double y2) {
		double dLat = Math.toRadians(y2 - y1), dLon = Math.toRadians(x2 - x1);
		double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
				+ Math.cos(Math.toRadians(y1)) * Math.cos(Math.toRadians(y2)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
		return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
	}

	private static Object readBody(HttpExchange exchange) throws IOException, JSONException {
		InputStream in = exchange.getRequestBody();
		String encoding = exchange.getRequestHeaders().getFirst("Content-Encoding");
		if (encoding != null && encoding.contains("gzip")) {
			in = new GZIPInputStream(in);
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		for (int n; (n = in.read(buffer)) != -1;) {
			out.write(buffer, 0, n);
		}
		byte[] bytes = xor(out.toByteArray());
		return bytes.length == 0 ? null : new JSONTokener(new String(bytes, "UTF-8")).nextValue();
	}

	private static void send(HttpExchange exchange, String status, String body) throws IOException {
		byte[] bytes = xor(body.getBytes("UTF-8"));
		String accept = exchange.getRequestHeaders().getFirst("Accept-Encoding");
		if (accept != null && accept.contains("gzip")) {
			ByteArrayOutputStream zipped = new ByteArrayOutputStream();
			GZIPOutputStream gzip = new GZIPOutputStream(zipped);
			gzip.write(bytes);
			gzip.close();
			bytes = zipped.toByteArray();
			exchange.getResponseHeaders().set("Content-Encoding", "gzip");
		}
		exchange.getResponseHeaders().set("status", status);
		exchange.getResponseHeaders().set("Content-Type", "text/plain; charset=UTF-8");
		exchange.sendResponseHeaders(200, bytes.length == 0 ? -1 : bytes.length);
		OutputStream out = exchange.getResponseBody();
		out.write(bytes);
		out.close();
	}

	private static byte[] xor(byte[] bytes) {
		for (int i = 0; i < bytes.length; i++) {
			bytes[i] = (byte) (bytes[i] ^ 'n');
		}
		return bytes;
	}
}
