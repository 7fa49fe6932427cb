package com.lordatec.flynavi.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lordatec.flynavi.R;
import com.lordatec.flynavi.model.POI;
import com.lordatec.flynavi.model.POIFavor;
import com.lordatec.flynavi.model.POISearchResult;
import com.lordatec.flynavi.provider.FavorProvider;
import com.lordatec.flynavi.provider.PoiStore;
import com.lordatec.flynavi.provider.RouteFacade;
import com.lordatec.flynavi.provider.SearchHistory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.List;

/** 清除历史：搜索关键字、搜索记录、收藏、导航记录各自确认后清空。 */
@RunWith(RobolectricTestRunner.class)
public class CleanHistoryJobTest {

	@Test
	public void eachHistoryIsClearedAfterConfirming() throws Exception {
		PlacesJobs.prepare();
		CleanHistoryActivity clean = Robolectric.buildActivity(CleanHistoryActivity.class).setup().get();
		SearchHistory keywords = new SearchHistory(clean);
		keywords.saveHistory("加油站");
		POI poi = new POI(116.397, 39.908);
		poi.setTitle("天安门");
		new PoiStore(clean).addPoi(poi);
		POIFavor favor = new POIFavor(116.48, 39.99);
		favor.setTitle("公司");
		new FavorProvider(clean).saveFavor(favor);
		POISearchResult route = new POISearchResult();
		route.setStartPoi(poi);
		route.setEndPoi(favor);
		new RouteFacade(clean).saveRecord(route);
		assertEquals("加油站", keywords.getHistory()[0]);
		assertEquals(1, new PoiStore(clean).getAll().size());
		assertEquals(1, new RouteFacade(clean).getRecords().size());

		cleanAndConfirm(clean, R.id.cleanSearchKeyHistoryLayout);
		assertEmpty(keywords.getHistory() == null ? null : Arrays.asList(keywords.getHistory()));
		cleanAndConfirm(clean, R.id.cleanSearchHistoryLayout);
		assertEmpty(new PoiStore(clean).getAll());
		cleanAndConfirm(clean, R.id.cleanFavoritePoiLayout);
		assertEmpty(new FavorProvider(clean).getFavors());
		cleanAndConfirm(clean, R.id.cleanNaviRecordsLayout);
		assertEmpty(new RouteFacade(clean).getRecords());
	}

	private static void cleanAndConfirm(CleanHistoryActivity clean, int id) {
		clean.findViewById(id).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.btnDialogMsgConfirm).performClick();
	}

	private static void assertEmpty(List list) {
		assertTrue(String.valueOf(list), list == null || list.isEmpty());
	}
}
