// Stand-in for AutoNavi TBT com.autonavi.tbt.TBT (native turn-by-turn engine, not served).
// Route requests ask for their data through FrameForTBT.requestHttp, as the engine does:
//   POST http://tbt.api.example/tbt/route (the app replaces the host), source 1, body (UTF-8, form-encoded)
//   strategy=<n>&start=<lon>,<lat>&ends=<lon>,<lat>[;<lon>,<lat>...]
// The answer (text, UTF-8) describes one or more routes, one item a line ('#' lines are comments):
//   route [<type>]                    begins a route; type 0 = best route, 4 = traffic route (default: 0, then 4)
//   seg <icon> <seconds> [<road name>] begins a segment: the manoeuvre icon at its end (2 left, 3 right, 4/5 half left/right,
//                                      8 U-turn, 9 straight, ...), its travel time (0 = at 40 km/h) and its road
//   <lon>,<lat> [<lon>,<lat> ...]      points of the current segment (spaces or ';' between points)
//   camera <lon>,<lat> <speed>         a speed camera on the route and its speed limit (km/h), in route order
// Each segment is one link and one TMC location (status 1, free flow). Emulator navigation moves the car along the
// selected route once a second at the emulator speed; GPS navigation matches each fix to the route (off route beyond
// 50 m). Both report through carLocationChange / updateNaviInfo, speak each manoeuvre and the start through
// playNaviSound, and call arriveWay(0) at the destination. Outside navigation each fix is reported back unmatched.
package com.autonavi.tbt;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class TBT {
	private static final Charset UTF8 = Charset.forName("UTF-8");
	private static final String[] TURNS = { "", "", "左转", "右转", "向左前方行驶", "向右前方行驶", "向左后方行驶", "向右后方行驶", "左转掉头", "直行" };

	private FrameForTBT frame;
	private int seq;
	private byte[] answer;
	private double[] ends;
	private int strategy;
	private double carLon;
	private double carLat;
	private int nextRouteId = 1;
	private volatile List<RouteData> routes = new ArrayList<RouteData>();
	private volatile RouteData current;
	private int emulatorSpeed = 60;
	private volatile Thread emulator;
	private boolean gpsNavi;
	private boolean offRoute;
	private int spokenSeg;
	private boolean started;

	private static final class Seg {
		int icon;
		int time;
		String name;
		List<double[]> points = new ArrayList<double[]>();
		int length;
		int offset;

		double[] coor() {
			double[] c = new double[points.size() * 2];
			for (int i = 0; i < points.size(); i++) {
				c[i * 2] = points.get(i)[0];
				c[i * 2 + 1] = points.get(i)[1];
			}
			return c;
		}
	}

	private static final class RouteData {
		int id;
		int type;
		List<Seg> segs = new ArrayList<Seg>();
		int length;
		int time;
		List<double[]> cameras = new ArrayList<double[]>(); // lon, lat, speed limit, distance along the route
	}

	public void init(FrameForTBT frame, String workPath, String userCode, String email, String platform) {
		this.frame = frame;
	}

	public void setTimeForOneWord(int ms) {
	}

	public void openTMC() {
	}

	public void closeTMC() {
	}

	public void openTrafficRadio() {
	}

	public void closeTrafficRadio() {
	}

	public void openTrafficPanel() {
	}

	public void closeTrafficPanel() {
	}

	public void closeCamera() {
	}

	public void switchParallelRoad() {
	}

	public void destroy() {
		stopNavi();
		routes = new ArrayList<RouteData>();
		current = null;
	}

	public void setEmulatorSpeed(int speed) {
		emulatorSpeed = speed;
	}

	public void setCarLocation(int type, double lon, double lat) {
		carLon = lon;
		carLat = lat;
	}

	public int requestRoute(int strategy, int flag, int nEnds, double[] ends) {
		return requestRouteWithStart(strategy, flag, 1, new double[] { carLon, carLat }, nEnds, ends);
	}

	public synchronized int requestRouteWithStart(int strategy, int flag, int nStarts, double[] starts, int nEnds, double[] ends) {
		this.strategy = strategy;
		this.ends = ends;
		this.answer = null;
		StringBuilder b = new StringBuilder("strategy=").append(strategy).append("&start=").append(point(starts[0], starts[1])).append("&ends=");
		for (int i = 0; i < nEnds; i++) {
			b.append(i > 0 ? ";" : "").append(point(ends[i * 2], ends[i * 2 + 1]));
		}
		byte[] body = b.toString().getBytes(UTF8);
		frame.requestHttp(1, ++seq, 0, "http://tbt.api.example/tbt/route", "TBT", body, body.length);
		return seq;
	}

	private static String point(double lon, double lat) {
		return String.format(Locale.US, "%.6f,%.6f", lon, lat);
	}

	public void reroute(int type) {
		if (ends != null) {
			requestRoute(strategy, 0, ends.length / 2, ends);
		}
	}

	public synchronized void receiveNetData(int source, int seq, byte[] data, int length) {
		if (seq == this.seq) {
			answer = new byte[length];
			System.arraycopy(data, 0, answer, 0, length);
		}
	}

	public void setNetRequestState(int source, int seq, int state) {
		List<RouteData> parsed;
		synchronized (this) {
			if (seq != this.seq) {
				return;
			}
			parsed = state == 1 && answer != null ? parse(new String(answer, UTF8)) : null;
		}
		if (parsed == null) {
			frame.setRouteRequestState(2);
		} else if (parsed.isEmpty()) {
			frame.setRouteRequestState(4);
		} else {
			if (!routes.isEmpty()) {
				frame.routeDestroy();
			}
			routes = parsed;
			current = null;
			frame.setRouteRequestState(1);
		}
	}

	private List<RouteData> parse(String text) {
		List<RouteData> l = new ArrayList<RouteData>();
		RouteData r = null;
		Seg s = null;
		for (String line : text.split("\n")) {
			line = line.trim();
			if (line.length() == 0 || line.startsWith("#")) {
				continue;
			}
			String[] f = line.split("\\s+", 4);
			if (f[0].equals("route") || r == null) {
				r = new RouteData();
				r.id = nextRouteId++;
				r.type = f[0].equals("route") && f.length > 1 ? Integer.parseInt(f[1]) : l.isEmpty() ? 0 : 4;
				l.add(r);
				s = null;
				if (f[0].equals("route")) {
					continue;
				}
			}
			if (f[0].equals("camera")) {
				String[] xy = f[1].split(",");
				r.cameras.add(new double[] { Double.parseDouble(xy[0]), Double.parseDouble(xy[1]), Integer.parseInt(f[2]), 0 });
				continue;
			}
			if (f[0].equals("seg")) {
				s = new Seg();
				s.icon = Integer.parseInt(f[1]);
				s.time = Integer.parseInt(f[2]);
				s.name = f.length > 3 ? f[3] : "";
				r.segs.add(s);
				continue;
			}
			if (s == null) {
				s = new Seg();
				s.name = "";
				r.segs.add(s);
			}
			for (String p : line.split("[\\s;]+")) {
				String[] xy = p.split(",");
				s.points.add(new double[] { Double.parseDouble(xy[0]), Double.parseDouble(xy[1]) });
			}
		}
		for (RouteData route : l) {
			for (Seg seg : route.segs) {
				for (int i = 1; i < seg.points.size(); i++) {
					seg.length += (int) Math.round(distance(seg.points.get(i - 1), seg.points.get(i)));
				}
				if (seg.time <= 0) {
					seg.time = (int) (seg.length / (40 / 3.6));
				}
				seg.offset = route.length;
				route.length += seg.length;
				route.time += seg.time;
			}
			for (double[] c : route.cameras) {
				c[3] = locate(route, c[0], c[1])[1];
			}
		}
		return l;
	}

	private static double distance(double[] a, double[] b) {
		double dLat = Math.toRadians(b[1] - a[1]);
		double dLng = Math.toRadians(b[0] - a[0]);
		double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
				+ Math.cos(Math.toRadians(a[1])) * Math.cos(Math.toRadians(b[1])) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
		return 6371000.0d * 2 * Math.atan2(Math.sqrt(h), Math.sqrt(1 - h));
	}

	public int[] getAllRouteID() {
		List<RouteData> l = routes;
		int[] ids = new int[l.size()];
		for (int i = 0; i < ids.length; i++) {
			ids[i] = l.get(i).id;
		}
		return ids;
	}

	public int selectRoute(int id) {
		for (RouteData r : routes) {
			if (r.id == id) {
				current = r;
				return r.type;
			}
		}
		return -1;
	}

	private Seg seg(int i) {
		RouteData r = current;
		return r != null && i >= 0 && i < r.segs.size() ? r.segs.get(i) : null;
	}

	public NaviGuideItem[] getNaviGuideList() {
		NaviGuideItem[] l = new NaviGuideItem[getSegNum()];
		for (int i = 0; i < l.length; i++) {
			l[i] = new NaviGuideItem();
			l[i].m_Icon = seg(i).icon;
			l[i].m_Name = seg(i).name;
		}
		return l;
	}

	public int getSegNum() {
		RouteData r = current;
		return r == null ? 0 : r.segs.size();
	}

	public int getSegLength(int s) {
		return seg(s) == null ? 0 : seg(s).length;
	}

	public int getSegTime(int s) {
		return seg(s) == null ? 0 : seg(s).time;
	}

	public double[] getSegCoor(int s) {
		return seg(s) == null ? null : seg(s).coor();
	}

	public int getSegLocationCodeNum(int s) {
		return seg(s) == null ? 0 : 1;
	}

	public LocationCode getSegLocationCode(int s, int i) {
		LocationCode c = new LocationCode();
		c.m_Code = current.id * 1000 + s;
		c.m_Length = getSegLength(s);
		c.m_Time = getSegTime(s);
		return c;
	}

	public RoadStatus getRoadStatus(int code) {
		for (RouteData r : routes) {
			if (r.id == code / 1000 && code % 1000 < r.segs.size()) {
				Seg s = r.segs.get(code % 1000);
				RoadStatus st = new RoadStatus();
				st.m_Status = 1;
				st.m_PassTime = s.time;
				st.m_Speed = s.time > 0 ? (int) (s.length * 3.6 / s.time) : 0;
				return st;
			}
		}
		return null;
	}

	public int getSegLinkNum(int s) {
		return seg(s) == null ? 0 : 1;
	}

	public int getLinkLength(int s, int l) {
		return getSegLength(s);
	}

	public int getLinkTime(int s, int l) {
		return getSegTime(s);
	}

	public String getLinkRoadName(int s, int l) {
		return seg(s) == null ? "" : seg(s).name;
	}

	public boolean haveTrafficLights(int s, int l) {
		return false;
	}

	public int getLinkRoadClass(int s, int l) {
		return 0;
	}

	public int getLinkType(int s, int l) {
		return 0;
	}

	public int getLinkFormWay(int s, int l) {
		return 1;
	}

	public int getLinkIsBranched(int s, int l) {
		return 0;
	}

	public int getLinkIOFlag(int s, int l) {
		return 0;
	}

	public double[] getLinkCoor(int s, int l) {
		return getSegCoor(s);
	}

	public int getRouteLength() {
		RouteData r = current;
		return r == null ? 0 : r.length;
	}

	public int getRouteTime() {
		RouteData r = current;
		return r == null ? 0 : r.time;
	}

	public Camera[] getAllCamera() {
		RouteData r = current;
		Camera[] l = new Camera[r == null ? 0 : r.cameras.size()];
		for (int i = 0; i < l.length; i++) {
			l[i] = new Camera();
			l[i].m_Longitude = r.cameras.get(i)[0];
			l[i].m_Latitude = r.cameras.get(i)[1];
			l[i].m_CameraSpeed = (int) r.cameras.get(i)[2];
		}
		return l;
	}

	/** The TMC bar of the selected route from distance start (m) over length metres: one item a segment, free flow. */
	public TmcBarItem[] createTmcBar(int start, int length) {
		List<TmcBarItem> bar = new ArrayList<TmcBarItem>();
		RouteData r = current;
		for (int i = 0; r != null && i < r.segs.size(); i++) {
			Seg s = r.segs.get(i);
			int from = Math.max(s.offset, start), to = Math.min(s.offset + s.length, start + length);
			if (to > from) {
				TmcBarItem item = new TmcBarItem();
				item.m_Length = to - from;
				item.m_Status = 1;
				bar.add(item);
			}
		}
		return bar.toArray(new TmcBarItem[bar.size()]);
	}

	public void startEmulatorNavi() {
		final RouteData r = current;
		if (r == null) {
			return;
		}
		stopNavi();
		spokenSeg = -1;
		started = false;
		Thread t = new Thread("TBT emulator") {
			@Override
			public void run() {
				double travelled = 0;
				while (emulator == this && !report(r, travelled, 1)) {
					try {
						Thread.sleep(1000);
					} catch (InterruptedException e) {
						return;
					}
					travelled += emulatorSpeed / 3.6d;
				}
				if (emulator == this) {
					emulator = null;
					frame.endEmulatorNavi();
				}
			}
		};
		emulator = t;
		t.start();
	}

	public void stopEmulatorNavi() {
		Thread t = emulator;
		emulator = null;
		if (t != null) {
			t.interrupt();
		}
	}

	public void startGPSNavi() {
		stopEmulatorNavi();
		spokenSeg = -1;
		started = false;
		offRoute = false;
		gpsNavi = current != null;
	}

	public void stopNavi() {
		stopEmulatorNavi();
		gpsNavi = false;
	}

	public void playNaviManual() {
		spokenSeg = -1;
	}

	public void setGPSInfo(int type, double lon, double lat, float speed, float bearing, int year, int month, int day, int hour,
			int minute, int second) {
		setCarLocation(type, lon, lat);
		RouteData r = current;
		if (type != 1 || !gpsNavi || r == null) {
			if (emulator == null) {
				// not navigating: the fix is reported as it came (unmatched), as the engine does
				CarLocation loc = new CarLocation();
				loc.m_Longitude = lon;
				loc.m_Latitude = lat;
				loc.m_CarDir = (int) bearing;
				loc.m_Speed = speed;
				frame.carLocationChange(loc);
			}
			return;
		}
		double[] at = locate(r, lon, lat);
		if (at[0] > 50) {
			if (!offRoute) {
				offRoute = true;
				frame.offRoute();
			}
			return;
		}
		offRoute = false;
		if (report(r, at[1], 0)) {
			gpsNavi = false;
		}
	}

	/** The nearest point of the route: its distance from the given point and its distance along the route, in metres. */
	private static double[] locate(RouteData r, double lon, double lat) {
		double best = Double.MAX_VALUE;
		double along = 0;
		double kx = Math.cos(Math.toRadians(lat)) * 111320.0d;
		for (Seg s : r.segs) {
			double done = s.offset;
			for (int i = 1; i < s.points.size(); i++) {
				double[] a = s.points.get(i - 1);
				double[] b = s.points.get(i);
				double bx = (b[0] - a[0]) * kx, by = (b[1] - a[1]) * 110540.0d;
				double px = (lon - a[0]) * kx, py = (lat - a[1]) * 110540.0d;
				double len2 = bx * bx + by * by;
				double t = len2 > 0 ? Math.max(0, Math.min(1, (px * bx + py * by) / len2)) : 0;
				double d = Math.hypot(px - t * bx, py - t * by);
				double piece = distance(a, b);
				if (d < best) {
					best = d;
					along = done + t * piece;
				}
				done += piece;
			}
		}
		return new double[] { best, along };
	}

	/** Reports the car at the given distance along the route; returns true (after arriving) at its end. */
	private boolean report(RouteData r, double travelled, int type) {
		boolean arrived = travelled >= r.length - 20;
		travelled = Math.min(travelled, r.length);
		int si = 0;
		while (si < r.segs.size() - 1 && travelled >= r.segs.get(si).offset + r.segs.get(si).length) {
			si++;
		}
		Seg s = r.segs.get(si);
		double rest = travelled - s.offset;
		double[] pos = s.points.get(s.points.size() - 1);
		double dir = 0;
		int pi = 0;
		for (int i = 1; i < s.points.size(); i++) {
			double[] a = s.points.get(i - 1);
			double[] b = s.points.get(i);
			double piece = distance(a, b);
			dir = Math.toDegrees(Math.atan2((b[0] - a[0]) * Math.cos(Math.toRadians(a[1])), b[1] - a[1]));
			pi = i - 1;
			if (rest <= piece) {
				double t = piece > 0 ? rest / piece : 0;
				pos = new double[] { a[0] + (b[0] - a[0]) * t, a[1] + (b[1] - a[1]) * t };
				break;
			}
			rest -= piece;
		}
		CarLocation loc = new CarLocation();
		loc.m_Longitude = pos[0];
		loc.m_Latitude = pos[1];
		loc.m_CarDir = (int) ((dir + 360) % 360);
		loc.m_Speed = type == 1 ? emulatorSpeed / 3.6d : 0;
		loc.m_MatchStatus = 1;
		frame.carLocationChange(loc);

		Seg next = si + 1 < r.segs.size() ? r.segs.get(si + 1) : null;
		int segRemain = (int) (s.offset + s.length - travelled);
		DGNaviInfo info = new DGNaviInfo();
		info.m_Type = type;
		info.m_CurRoadName = s.name;
		info.m_NextRoadName = next != null ? next.name : "";
		info.m_Icon = next != null ? s.icon : 15;
		info.m_RouteRemainDis = (int) (r.length - travelled);
		info.m_RouteRemainTime = r.length > 0 ? (int) ((long) r.time * info.m_RouteRemainDis / r.length) : 0;
		info.m_SegRemainDis = segRemain;
		info.m_SegRemainTime = s.length > 0 ? s.time * segRemain / s.length : 0;
		info.m_CarDirection = loc.m_CarDir;
		info.m_Longitude = pos[0];
		info.m_Latitude = pos[1];
		info.m_CurSegNum = si;
		info.m_CurPointNum = pi;
		info.m_CurLinkNum = 0;
		for (int i = 0; i < r.cameras.size(); i++) {
			if (r.cameras.get(i)[3] >= travelled) {
				info.m_CameraDist = (int) (r.cameras.get(i)[3] - travelled);
				info.m_CameraSpeed = (int) r.cameras.get(i)[2];
				info.m_CameraIndex = i;
				info.m_CameraType = 0;
				break;
			}
		}
		frame.updateNaviInfo(info);

		if (arrived) {
			frame.playNaviSound(1, "到达目的地，本次导航结束");
			frame.arriveWay(0);
			return true;
		}
		if (!started) {
			started = true;
			frame.playNaviSound(1, "开始导航，全程" + String.format(Locale.US, "%.1f", r.length / 1000.0d) + "公里");
		}
		if (si != spokenSeg) {
			spokenSeg = si;
			String turn = s.icon >= 0 && s.icon < TURNS.length ? TURNS[s.icon] : "";
			frame.playNaviSound(1, next != null ? "前方" + segRemain + "米" + turn + "进入" + next.name : "前方" + segRemain + "米到达目的地");
		}
		return false;
	}
}
