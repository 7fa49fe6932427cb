/*
 * Runs paged AMap POI searches for one POISearchKeyV2 and turns the results into app models. The
 * constructor fixes the query, adding a circular bound for search types 2 and 3. Each searchPage
 * call fetches one page, computes and sorts distances from the key's point and converts suggested
 * cities. After the first page it records the keyword in search history. Page state is read back
 * through isFirstPage, getPageCount and getCurrentPage.
 */
package com.lordatec.flynavi.provider;

import android.content.Context;
import android.text.TextUtils;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.core.SuggestionCity;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.lordatec.flynavi.common.util.PinyinUtils;
import com.lordatec.flynavi.exception.NetworkException;
import com.lordatec.flynavi.exception.ServiceException;
import com.lordatec.flynavi.model.CitySuggestion;
import com.lordatec.flynavi.model.POI;
import com.lordatec.flynavi.model.POISearchKeyV2;
import com.lordatec.flynavi.model.PoiGroup;
import com.lordatec.flynavi.model.RTGeoPoint;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class PoiSearcher {
	private PoiSearch poiSearch;
	private SearchHistory historyStore;
	private int searchedPages; // 已执行的搜索次数
	private int pageCount;
	private POISearchKeyV2 searchKey;

	public PoiSearcher(Context context, POISearchKeyV2 searchKey) {
		this.searchKey = searchKey;
		historyStore = new SearchHistory(context);

		PoiSearch.Query query = new PoiSearch.Query(searchKey.getKeyword(), searchKey.getCategory(), searchKey.getCity());
		// Ten results per page.
		query.setPageSize(10);
		poiSearch = new PoiSearch(context, query);

		// Types 3 and 2 limit results to a circle of getRange() around the key's point.
		if (searchKey.getSearchType() == 3
				|| searchKey.getSearchType() == 2) {
			RTGeoPoint searchPoint = searchKey.getPoint();
			LatLonPoint llp = new LatLonPoint(searchPoint.getLatitude(), searchPoint.getLongitude());
			poiSearch.setBound(new PoiSearch.SearchBound(llp, searchKey.getRange()));
		}
	}

	/**
	 * Returns null, not an empty list, when no cities are suggested. Each CitySuggestion gets the
	 * pinyin initials of its text as its ename.
	 */
	private static List convertCities(List cities) {
		List result;
		if (cities != null && !cities.isEmpty()) {
			final int sz = cities.size();

			result = new ArrayList(sz);
			CitySuggestion model;
			for (int i = 0; i < sz; i++) {
				model = CitySuggestion.fromSuggestionCity((SuggestionCity) cities.get(i));
				model.setEname(PinyinUtils.toPinyinInitials(model.getText()));

				result.add(model);
			}
		} else result = null;
		return result;
	}

	public final PoiGroup searchPage(int page) throws NetworkException, ServiceException {
		try {
			// Sets the page on the shared query, so getCurrentPage reports the last requested page
			// even when the search fails.
			poiSearch.getQuery().setPageNum(page);

			PoiResult queryResult = poiSearch.searchPOI();
			pageCount = queryResult.getPageCount();

			ArrayList pianoItems = queryResult.getPois();
			RTGeoPoint searchPoint = searchKey.getPoint();
			List searchedPois;
			if (pianoItems == null || pianoItems.isEmpty()) {
				searchedPois = null;
			} else {
				int poiCount = pianoItems.size();
				POI poiModel;
				searchedPois = new ArrayList(poiCount);
				for (int i = 0; i < poiCount; i++) {
					poiModel = POI.fromPoiItem((PoiItem) pianoItems.get(i));
					// Distance from the search point, truncated to int for sorting.
					poiModel.setDistance((int) poiModel.distanceTo(searchPoint));

					searchedPois.add(poiModel);
				}
				Collections.sort(searchedPois, new PoiDistanceComparator(this));
			}
			List searchedRoutes = convertCities(queryResult.getSearchSuggestionCitys());
			PoiGroup searchedGroup = new PoiGroup();
			searchedGroup.setPois(searchedPois);
			searchedGroup.setCities(searchedRoutes);

			// Counts successful calls, not distinct pages. isFirstPage is true only after exactly
			// one of them.
			searchedPages++;// track search page
			if (searchedPages == 1 && !TextUtils.isEmpty(searchKey.getKeyword())) {
				// 仅在第一页，输入非空关键字时开始保存历史记录
				historyStore.saveHistory(searchKey.getKeyword());
			}

			return searchedGroup;
		} catch (AMapException e) {
			// Only the unknown-host message becomes NetworkException. Every other AMapException is
			// wrapped as ServiceException.
			if ("未知主机 - UnKnowHostException".equals(e.getErrorMessage())) {
				throw new NetworkException(e);
			} else {
				throw new ServiceException(e);
			}
		}
	}

	public final boolean isFirstPage() {
		return searchedPages == 1;
	}

	public final int getPageCount() {
		return pageCount;
	}

	public final int getCurrentPage() {
		return poiSearch.getQuery().getPageNum();
	}
}
