package com.lordatec.flynavi.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import com.lordatec.flynavi.R;
import com.lordatec.flynavi.model.POI;
import com.lordatec.flynavi.model.POIFavor;
import com.lordatec.flynavi.model.POISearchKeyV2;
import com.lordatec.flynavi.model.POISearchResult;
import com.lordatec.flynavi.provider.FavorProvider;
import com.lordatec.flynavi.provider.PoiStore;
import com.lordatec.flynavi.provider.RouteFacade;
import com.lordatec.flynavi.provider.SearchHistory;
import com.lordatec.flynavi.view.dialog.MessageDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** 关键字搜索：输入提示、语音搜索，结果列表与地图、多城市时的城市列表，搜索存入历史。 */
@RunWith(RobolectricTestRunner.class)
public class SearchJobTest {

	@Before
	public void prepare() throws Exception {
		PlacesJobs.prepare();
	}

	@Test
	public void keywordSearchSuggestsShowsResultsAndKeepsHistory() {
		SearchTextActivity search = Robolectric.buildActivity(SearchTextActivity.class,
				new Intent().putExtra("type", 1001)).setup().get();
		search.searchEdit.setText("天安");
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("天安门", search.suggestionAdapter.getItem(0));

		search.searchEdit.setText("天安门");
		search.searchButton.performClick();
		Intent intent = PlacesJobs.next(search);
		SearchResultActivityV2 result = Robolectric.buildActivity(SearchResultActivityV2.class, intent).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("天安门", firstListed(result));
		assertEquals(View.VISIBLE, result.listButton.getVisibility());
		assertEquals("天安门", ((POI) result.couponPoiAdapter.getItem(0).getPosition()).getTitle());
		assertEquals("天安门", new SearchHistory(search).getHistory()[0]);
	}

	@Test
	public void keywordInOtherCitiesOffersTheCityList() {
		SearchResultActivityV2 result = Robolectric.buildActivity(SearchResultActivityV2.class,
				new Intent().putExtra("type", 1001).putExtra("searchKey",
						POISearchKeyV2.ofKeywordInCity("加油站", "0755", null))).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		ListView cities = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.lvCitySuggest);
		assertEquals(2, cities.getAdapter().getCount());
		shadowOf(cities).performItemClick(1);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("中石化加油站(南京西路)", firstListed(result));
	}

	@Test
	public void keywordWithoutResultSaysSo() {
		Robolectric.buildActivity(SearchResultActivityV2.class, new Intent().putExtra("searchKey",
				POISearchKeyV2.ofKeywordInCity("火星基地", "010", null))).setup();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(RuntimeEnvironment.getApplication().getString(R.string.search_no_result),
				ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void voiceSearchSearchesTheSpokenWords() {
		SearchTextActivity search = Robolectric.buildActivity(SearchTextActivity.class).setup().get();
		search.voiceButton.performClick();
		ViewGroup recogniser = (ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content))
				.getChildAt(0);
		((EditText) recogniser.getChildAt(0)).setText("北京西站");
		((Button) recogniser.getChildAt(1)).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		Dialog choices = ShadowDialog.getLatestDialog();
		assertTrue(choices instanceof MessageDialog);
		choices.findViewById(R.id.btnDialogMsgConfirm).performClick();
		Intent intent = PlacesJobs.next(search);
		assertEquals(SearchResultActivityV2.class.getName(), intent.getComponent().getClassName());
		assertEquals("北京西站", ((POISearchKeyV2) intent.getParcelableExtra("searchKey")).getKeyword());
	}

	@Test
	public void tabsListViewedPlacesFavouritesAndNaviRecords() {
		POI viewed = new POI(116.397, 39.908);
		viewed.setTitle("天安门");
		Context app = RuntimeEnvironment.getApplication();
		new PoiStore(app).addPoi(viewed);
		POIFavor favor = new POIFavor(116.48, 39.99);
		favor.setTitle("公司");
		new FavorProvider(app).saveFavor(favor);
		POISearchResult route = new POISearchResult();
		route.setStartPoi(viewed);
		route.setEndPoi(favor);
		route.setStartTime(String.valueOf(System.currentTimeMillis())); // 导航开始时间
		new RouteFacade(app).saveRecord(route);

		SearchTextActivity search = Robolectric.buildActivity(SearchTextActivity.class).setup().get();
		ViewPager pager = (ViewPager) search.findViewById(R.id.vpSearchText);
		Fragment[] tabs = new Fragment[3];
		for (int i = 0; i < tabs.length; i++) {
			pager.setCurrentItem(i);
			shadowOf(Looper.getMainLooper()).idle();
			tabs[i] = search.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.vpSearchText + ":" + i);
			assertEquals(tabs[i].getClass().getSimpleName(), 1, listOf(tabs[i]).getAdapter().getCount());
		}
		shadowOf(listOf(tabs[1])).performItemClick(0);
		Intent point = PlacesJobs.next(search);
		assertEquals(SearchPointActivityV2.class.getName(), point.getComponent().getClassName());
		assertEquals("公司", ((POI) point.getParcelableExtra("poi")).getTitle());
	}

	private static String firstListed(SearchResultActivityV2 result) {
		return ((POI) listOf(result.poiListFragment).getAdapter().getItem(0)).getTitle();
	}

	private static ListView listOf(Fragment fragment) {
		return (ListView) ((ViewGroup) fragment.getView()).getChildAt(0);
	}
}
