// Stand-in for AMap search SDK com.amap.api.services.poisearch.PoiSearch (not served; the real one asks AMap's server).
// Searches the place list shipped with the stubs (classpath resource com/amap/api/services/places.txt, one place a line,
// tab-separated as PoiItem reads it): keyword in title or address, category in type, city by name / city code / ad code,
// or a bound (centre and radius in metres, any city); pages of pageSize from page 0. When a city has no match, the cities
// that have matches are suggested.
package com.amap.api.services.poisearch;

import android.content.Context;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.core.SuggestionCity;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class PoiSearch {
	private Query query;
	private SearchBound bound;

	public PoiSearch(Context context, Query query) {
		this.query = query;
	}

	public Query getQuery() {
		return query;
	}

	public void setBound(SearchBound bound) {
		this.bound = bound;
	}

	public PoiResult searchPOI() throws AMapException {
		List<PoiItem> hits = new ArrayList<PoiItem>();
		Map<String, List<PoiItem>> otherCities = new LinkedHashMap<String, List<PoiItem>>();
		for (PoiItem p : places()) {
			if (!contains(p.getTitle(), query.keyword) && !contains(p.getSnippet(), query.keyword)
					|| !contains(p.getTypeDes(), query.category)) {
				continue;
			}
			if (bound != null) {
				int d = (int) distance(bound.center, p.getLatLonPoint());
				if (d <= bound.radius) {
					p.setDistance(d);
					hits.add(p);
				}
			} else if (empty(query.city) || query.city.equals(p.getCityName()) || query.city.equals(p.getCityCode())
					|| query.city.equals(p.getAdCode())) {
				hits.add(p);
			} else {
				if (!otherCities.containsKey(p.getCityName())) {
					otherCities.put(p.getCityName(), new ArrayList<PoiItem>());
				}
				otherCities.get(p.getCityName()).add(p);
			}
		}
		List<SuggestionCity> cities = new ArrayList<SuggestionCity>();
		if (hits.isEmpty()) {
			for (List<PoiItem> l : otherCities.values()) {
				cities.add(new SuggestionCity(l.get(0).getCityName(), l.get(0).getCityCode(), l.get(0).getAdCode(), l.size()));
			}
		}
		int from = query.pageNum * query.pageSize;
		ArrayList<PoiItem> page = new ArrayList<PoiItem>();
		for (int i = from; i < hits.size() && i < from + query.pageSize; i++) {
			page.add(hits.get(i));
		}
		return new PoiResult((hits.size() + query.pageSize - 1) / query.pageSize, page, cities);
	}

	private static boolean empty(String s) {
		return s == null || s.length() == 0;
	}

	private static boolean contains(String field, String part) {
		return empty(part) || field != null && field.contains(part);
	}

	private static double distance(LatLonPoint a, LatLonPoint b) {
		double dLat = Math.toRadians(b.getLatitude() - a.getLatitude());
		double dLng = Math.toRadians(b.getLongitude() - a.getLongitude());
		double h = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(a.getLatitude()))
				* Math.cos(Math.toRadians(b.getLatitude())) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
		return 6371000.0d * 2 * Math.atan2(Math.sqrt(h), Math.sqrt(1 - h));
	}

	private static List<PoiItem> places() throws AMapException {
		InputStream in = PoiSearch.class.getResourceAsStream("/com/amap/api/services/places.txt");
		if (in == null) {
			throw new AMapException("place list missing");
		}
		List<PoiItem> l = new ArrayList<PoiItem>();
		try {
			BufferedReader r = new BufferedReader(new InputStreamReader(in, "UTF-8"));
			for (String line; (line = r.readLine()) != null;) {
				if (line.length() > 0 && !line.startsWith("#")) {
					l.add(new PoiItem(line.split("\t", -1)));
				}
			}
			r.close();
		} catch (IOException e) {
			throw new AMapException(e.getMessage());
		}
		return l;
	}

	public static class Query {
		final String keyword;
		final String category;
		final String city;
		int pageSize = 20;
		int pageNum;

		public Query(String keyword, String category, String city) {
			this.keyword = keyword;
			this.category = category;
			this.city = city;
		}

		public void setPageSize(int size) {
			pageSize = size;
		}

		public void setPageNum(int num) {
			pageNum = num;
		}

		public int getPageNum() {
			return pageNum;
		}
	}

	public static class SearchBound {
		final LatLonPoint center;
		final int radius;

		public SearchBound(LatLonPoint center, int radius) {
			this.center = center;
			this.radius = radius;
		}
	}
}
