/*
 * Part of the replacement FlyNavi server (see FlyNaviServer): the geo server's area search and reverse geocoding,
 * answered in XML (GBK, as the app's geo requests decode it) from the place list that the AMap search stand-in ships (com/amap/api/services/places.txt).
 */
package com.lordatec.flynavi.stubs.server;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class Geo {

	/** 省级行政区划代码的前两位 -> 省名 */
	private static final Map<String, String> PROVINCES = new HashMap<String, String>();
	static {
		String[] p = { "11", "北京市", "12", "天津市", "13", "河北省", "14", "山西省", "15", "内蒙古自治区", "21", "辽宁省",
				"22", "吉林省", "23", "黑龙江省", "31", "上海市", "32", "江苏省", "33", "浙江省", "34", "安徽省", "35", "福建省",
				"36", "江西省", "37", "山东省", "41", "河南省", "42", "湖北省", "43", "湖南省", "44", "广东省", "45", "广西壮族自治区",
				"46", "海南省", "50", "重庆市", "51", "四川省", "52", "贵州省", "53", "云南省", "54", "西藏自治区", "61", "陕西省",
				"62", "甘肃省", "63", "青海省", "64", "宁夏回族自治区", "65", "新疆维吾尔自治区", "71", "台湾省", "81", "香港特别行政区",
				"82", "澳门特别行政区" };
		for (int i = 0; i < p.length; i += 2) {
			PROVINCES.put(p[i], p[i + 1]);
		}
	}

	/** 地点：名称、城市、城市区号、区划代码、纬度、经度、电话、地址 */
	static final class Place {
		String name, city, cityCode, adCode, tel, address, type;
		double lat, lng;

		String provinceCode() {
			return adCode.substring(0, 2) + "0000";
		}

		String provinceName() {
			String name = PROVINCES.get(adCode.substring(0, 2));
			return name == null ? city : name;
		}

		/** 市级区划代码 */
		String cityAdCode() {
			return adCode.substring(0, 4) + "00";
		}
	}

	private static List<Place> places;

	private Geo() {
	}

	static synchronized List<Place> places() throws Exception {
		if (places == null) {
			List<Place> list = new ArrayList<Place>();
			BufferedReader in = new BufferedReader(new InputStreamReader(
					Geo.class.getResourceAsStream("/com/amap/api/services/places.txt"), "UTF-8"));
			String line;
			while ((line = in.readLine()) != null) {
				if (line.startsWith("#") || line.trim().length() == 0) {
					continue;
				}
				String[] f = line.split("\t", -1);
				Place p = new Place();
				p.name = f[1];
				p.city = f[2];
				p.cityCode = f[3];
				p.adCode = f[4];
				p.lat = Double.parseDouble(f[5]);
				p.lng = Double.parseDouble(f[6]);
				p.tel = f[7];
				p.address = f[8];
				p.type = f[9];
				list.add(p);
			}
			in.close();
			places = list;
		}
		return places;
	}

	/** 两点间的距离（米） */
	static double distance(double lng1, double lat1, double lng2, double lat2) {
		double r = 6371000, dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
		double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
				+ Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
		return 2 * r * Math.asin(Math.sqrt(a));
	}

	/** 按距离排序的地点 */
	static List<Place> nearest(final double lng, final double lat) throws Exception {
		List<Place> list = new ArrayList<Place>(places());
		Collections.sort(list, new Comparator<Place>() {
			@Override
			public int compare(Place a, Place b) {
				return Double.compare(distance(lng, lat, a.lng, a.lat), distance(lng, lat, b.lng, b.lat));
			}
		});
		return list;
	}

	/** x、y 是经纬度（顺序不定：中国境内经度大于 60） */
	static double[] lngLat(Map<String, String> form) {
		double x = Double.parseDouble(form.get("x")), y = Double.parseDouble(form.get("y"));
		return x > 60 ? new double[] { x, y } : new double[] { y, x };
	}

	private static String esc(String s) {
		return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;");
	}

	/** 城市：区号（010）或区划代码（110000、110100…），空为不限 */
	static boolean inCity(Place p, String city) {
		return city == null || city.length() == 0 || city.equals(p.cityCode)
				|| city.length() == 6 && p.adCode.startsWith(city.replaceAll("0+$", ""));
	}

	static void register(FlyNaviServer server) {
		// 搜索输入提示（GET，无需会话）：城市、分类内名称含 keyword 的地点名
		server.add("/poi/inputTips.do", FlyNaviServer.OPEN, new FlyNaviServer.Endpoint() {
			@Override
			public FlyNaviServer.Reply handle(FlyNaviServer.Call call) throws Exception {
				String keyword = call.form.get("keyword"), category = call.form.get("category");
				org.json.JSONArray rm = new org.json.JSONArray();
				for (Place p : places()) {
					if (keyword != null && keyword.length() > 0 && p.name.contains(keyword) && inCity(p, call.form.get("city"))
							&& (category == null || category.length() == 0 || p.type.contains(category))) {
						rm.put(p.name);
					}
				}
				return FlyNaviServer.ok(rm);
			}
		});
		server.add("/NCISServer/poi/search.do", FlyNaviServer.OPEN, new FlyNaviServer.Endpoint() {
			@Override
			public FlyNaviServer.Reply handle(FlyNaviServer.Call call) throws Exception {
				double[] p = lngLat(call.form);
				Place c = nearest(p[0], p[1]).get(0);
				return FlyNaviServer.text("<?xml version=\"1.0\" encoding=\"GBK\"?><spatial_response><poi><pname>"
						+ esc(c.provinceName()) + "</pname><pcode>" + c.provinceCode() + "</pcode><cname>" + esc(c.city)
						+ "</cname><ccode>" + c.cityAdCode() + "</ccode></poi></spatial_response>", "text/xml; charset=GBK");
			}
		});
		server.add("/NCISServer/poi/rgeocoding.do", FlyNaviServer.OPEN, new FlyNaviServer.Endpoint() {
			@Override
			public FlyNaviServer.Reply handle(FlyNaviServer.Call call) throws Exception {
				double[] p = lngLat(call.form);
				int count = call.form.containsKey("poinum") ? Integer.parseInt(call.form.get("poinum")) : 5;
				double range = call.form.containsKey("range") ? Double.parseDouble(call.form.get("range")) : 500;
				List<Place> near = nearest(p[0], p[1]);
				Place c = near.get(0);
				StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"GBK\"?><spatial_response>");
				xml.append("<province><name>").append(esc(c.provinceName())).append("</name><code>").append(c.provinceCode())
						.append("</code></province><city><name>").append(esc(c.city)).append("</name><code>")
						.append(c.cityAdCode()).append("</code></city>");
				for (int i = 0; i < near.size() && i < count; i++) {
					Place q = near.get(i);
					if (distance(p[0], p[1], q.lng, q.lat) > range) {
						break;
					}
					xml.append("<poi><name>").append(esc(q.name)).append("</name><x>").append(q.lng).append("</x><y>")
							.append(q.lat).append("</y><tel>").append(esc(q.tel)).append("</tel><address>")
							.append(esc(q.address)).append("</address></poi>");
				}
				xml.append("</spatial_response>");
				return FlyNaviServer.text(xml.toString(), "text/xml; charset=GBK");
			}
		});
	}
}
