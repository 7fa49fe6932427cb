/*
 * Part of the replacement FlyNavi server (see FlyNaviServer): routes computed from the request's points. The TBT route
 * data (/tbt/route, asked for by the TBT stand-in com.autonavi.tbt.TBT, format described there) is an L-shaped route,
 * first east/west then north/south (strategy 5 adds a traffic route going north/south first), whose legs are named
 * after the nearest road of roads.txt and carry the speed cameras of content.json near them; travel times come from
 * content.json's hourly speeds (speedByHour, km/h) over the straight distance times roadFactor (route time forecast
 * /route/forecast.do); the road analysis (/route/analyse.do) gives those hourly speeds and the road's length.
 */
package com.lordatec.flynavi.stubs.server;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

final class Routes {

	private static List<String[]> roads;

	private Routes() {
	}

	/** 道路：名称和点（经度,纬度;…） */
	private static synchronized List<String[]> roads() throws Exception {
		if (roads == null) {
			List<String[]> list = new ArrayList<String[]>();
			BufferedReader in = new BufferedReader(new InputStreamReader(Routes.class.getResourceAsStream("roads.txt"), "UTF-8"));
			for (String line; (line = in.readLine()) != null;) {
				if (!line.startsWith("#") && line.trim().length() > 0) {
					list.add(line.split("\t"));
				}
			}
			in.close();
			roads = list;
		}
		return roads;
	}

	/** 出发时刻所在小时的车速（米/秒） */
	static double speed(long time) throws Exception {
		Calendar c = Calendar.getInstance();
		c.setTimeInMillis(time);
		return Content.data().getJSONArray("speedByHour").getDouble(c.get(Calendar.HOUR_OF_DAY)) / 3.6;
	}

	/** 两点间的路程（米）：直线距离乘道路系数 */
	static double roadDistance(JSONObject q) throws Exception {
		return Geo.distance(q.getDouble("stlng"), q.getDouble("stlat"), q.getDouble("enlng"), q.getDouble("enlat"))
				* Content.data().getDouble("roadFactor");
	}

	/** 点到线段的距离（米，局部平面近似） */
	private static double toSegment(double x, double y, double[] a, double[] b) {
		double k = Math.cos(Math.toRadians(y)) * 111320, m = 110540;
		double ax = (a[0] - x) * k, ay = (a[1] - y) * m, bx = (b[0] - x) * k, by = (b[1] - y) * m;
		double dx = bx - ax, dy = by - ay, len = dx * dx + dy * dy;
		double t = len == 0 ? 0 : Math.max(0, Math.min(1, -(ax * dx + ay * dy) / len));
		return Math.hypot(ax + t * dx, ay + t * dy);
	}

	/** 离点 300 米内最近的道路名，没有时为空 */
	static String roadName(double lng, double lat) throws Exception {
		String name = "";
		double best = 300;
		for (String[] road : roads()) {
			String[] p = road[1].split(";");
			for (int i = 1; i < p.length; i++) {
				double d = toSegment(lng, lat, point(p[i - 1]), point(p[i]));
				if (d < best) {
					best = d;
					name = road[0];
				}
			}
		}
		return name;
	}

	private static double[] point(String s) {
		String[] xy = s.split(",");
		return new double[] { Double.parseDouble(xy[0]), Double.parseDouble(xy[1]) };
	}

	private static String format(double lng, double lat) {
		return String.format(Locale.US, "%.6f,%.6f", lng, lat);
	}

	/** 一段路：到段尾的转向图标、用时、道路名和点 */
	private static void leg(StringBuilder out, int icon, double[] from, double[] to) throws Exception {
		double length = Geo.distance(from[0], from[1], to[0], to[1]);
		out.append("seg ").append(icon).append(' ').append(Math.max(1, Math.round(length / speed(System.currentTimeMillis()))))
				.append(' ').append(roadName((from[0] + to[0]) / 2, (from[1] + to[1]) / 2)).append('\n')
				.append(format(from[0], from[1])).append(' ').append(format(to[0], to[1])).append('\n');
		// 段上 30 米内的测速摄像头（content.json 的 cameras：经度、纬度、限速）
		JSONArray cameras = Content.data().optJSONArray("cameras");
		for (int i = 0; cameras != null && i < cameras.length(); i++) {
			JSONArray c = cameras.getJSONArray(i);
			if (toSegment(c.getDouble(0), c.getDouble(1), from, to) < 30) {
				out.append("camera ").append(format(c.getDouble(0), c.getDouble(1))).append(' ').append(c.getInt(2)).append('\n');
			}
		}
	}

	/** TBT 路线：起点经各终点，每段先东西向再南北向（northFirst 时先南北向）；起终点重合时没有路线（空应答） */
	static String tbtRoute(String start, String ends, boolean northFirst) throws Exception {
		StringBuilder out = new StringBuilder();
		double[] from = point(start);
		for (String end : ends.split(";")) {
			double[] to = point(end), corner = northFirst ? new double[] { from[0], to[1] } : new double[] { to[0], from[1] };
			boolean east = to[0] > from[0], north = to[1] > from[1];
			boolean across = Geo.distance(from[0], from[1], corner[0], corner[1]) > 10;
			boolean along = Geo.distance(corner[0], corner[1], to[0], to[1]) > 10;
			if (across) {
				// 先东后北、先西后南为左转（2），否则右转（3）；只有一段时直行到达（15）
				leg(out, !along ? 15 : (east == north) != northFirst ? 2 : 3, from, corner);
			}
			if (along) {
				leg(out, 15, across ? corner : from, to);
			}
			from = to;
		}
		return out.length() == 0 ? "" : "route 0\n" + out;
	}

	static void register(FlyNaviServer server) {
		// TBT 引擎的路线数据（表单：strategy、start、ends），应答为文本
		server.add("/tbt/route", FlyNaviServer.OPEN, new FlyNaviServer.Endpoint() {
			@Override
			public FlyNaviServer.Reply handle(FlyNaviServer.Call call) throws Exception {
				// 策略 5 同时要躲避拥堵的路线（类型 4）：先南北向再东西向的另一条
				String best = tbtRoute(call.form.get("start"), call.form.get("ends"), false);
				String other = "5".equals(call.form.get("strategy")) ? tbtRoute(call.form.get("start"), call.form.get("ends"), true) : "";
				return FlyNaviServer.text(best + other.replace("route 0", "route 4"), "text/plain; charset=UTF-8");
			}
		});
		// 路线用时预测：各出发时刻的用时（毫秒）
		server.add("/route/forecast.do", FlyNaviServer.SESSION, new FlyNaviServer.Endpoint() {
			@Override
			public FlyNaviServer.Reply handle(FlyNaviServer.Call call) throws Exception {
				JSONObject q = call.obj();
				double distance = roadDistance(q);
				JSONArray times = q.optJSONArray("times");
				JSONObject entries = new JSONObject();
				for (int i = 0; times != null && i < times.length(); i++) {
					long t = times.getLong(i);
					entries.put(String.valueOf(t), Math.round(distance / speed(t) * 1000));
				}
				return FlyNaviServer.ok(new JSONObject().put("enabled", true).put("timestamp", System.currentTimeMillis())
						.put("entries", entries));
			}
		});
		// 道路分析：一天中每小时时段（"HH:mm-HH:mm"）的车速（公里/小时），timestamp 为道路长度（米）
		server.add("/route/analyse.do", FlyNaviServer.SESSION, new FlyNaviServer.Endpoint() {
			@Override
			public FlyNaviServer.Reply handle(FlyNaviServer.Call call) throws Exception {
				JSONArray speeds = Content.data().getJSONArray("speedByHour");
				JSONObject entries = new JSONObject();
				for (int h = 0; h < 24; h++) {
					entries.put(String.format(Locale.US, "%02d:00-%02d:00", h, (h + 1) % 24), speeds.getDouble(h));
				}
				return FlyNaviServer.ok(new JSONObject().put("enabled", true)
						.put("timestamp", Math.round(roadDistance(call.obj()))).put("entries", entries));
			}
		});
	}
}
