package com.lordatec.flynavi.activity.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;

import com.lordatec.flynavi.model.POISearchKeyV2;
import com.lordatec.flynavi.model.PoiGroup;
import com.lordatec.flynavi.model.RTGeoPoint;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

/** 搜索结果分页：每页追加到列表，最后一页之后不再搜索。 */
@RunWith(RobolectricTestRunner.class)
public class SearchPoiListFragmentTest {

	@Test
	public void pagesAddUpUntilTheLastOne() {
		ShadowPausedAsyncTask.overrideExecutor(new Executor() {
			public void execute(Runnable command) {
				command.run();
			}
		});
		final List<Integer> loaded = new ArrayList<Integer>();
		Bundle args = new Bundle();
		args.putParcelable("searchKey", POISearchKeyV2.ofKeywordInCity("", "北京市", new RTGeoPoint(116.397, 39.916)));
		SearchPoiListFragment fragment = SearchPoiListFragment.newInstance(args);
		fragment.setListener(new SearchResultFragmentCallback() {
			public void onResultsLoaded(PoiGroup group) {
				loaded.add(group.getPois().size());
			}

			public void onPageSelected(int position) {
			}

			public void onListShown() {
			}

			public void onMapShown() {
			}
		});
		FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
		host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commit();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(10, fragment.adapter.getCount());

		fragment.loadNextPage();
		shadowOf(Looper.getMainLooper()).idle();
		fragment.loadNextPage();
		shadowOf(Looper.getMainLooper()).idle();

		int all = fragment.adapter.getCount();
		assertEquals(2, loaded.size());
		assertEquals(Integer.valueOf(all), loaded.get(1));
		assertEquals(true, all > 10);
	}
}
