package com.lordatec.flynavi.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ListView;

import com.lordatec.flynavi.R;
import com.lordatec.flynavi.model.POI;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** 周边搜索：在一个点周围按类别搜索，结果按距离排列。 */
@RunWith(RobolectricTestRunner.class)
public class SearchAroundJobTest {

	@Test
	public void categoryIsSearchedAroundThePoint() throws Exception {
		PlacesJobs.prepare();
		POI centre = new POI(116.397499, 39.908722);
		centre.setTitle("天安门");
		SearchAroundActivity around = Robolectric.buildActivity(SearchAroundActivity.class,
				new Intent().putExtra("center_poi", centre).putExtra("type", 1001)).setup().get();
		ListView categories = (ListView) around.findViewById(R.id.lvSearchAround);
		assertEquals("加油站", categories.getAdapter().getItem(2));
		shadowOf(categories).performItemClick(2);
		assertTrue(around.isFinishing());

		SearchResultActivityV2 result = Robolectric.buildActivity(SearchResultActivityV2.class, PlacesJobs.next(around))
				.setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		ListView list = (ListView) ((ViewGroup) result.poiListFragment.getView()).getChildAt(0);
		assertEquals(2 + list.getFooterViewsCount(), list.getAdapter().getCount());
		assertEquals("中石化加油站(建国门)", ((POI) list.getAdapter().getItem(0)).getTitle());
		assertEquals("中石油加油站(西直门)", ((POI) list.getAdapter().getItem(1)).getTitle());
	}
}
