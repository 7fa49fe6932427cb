package com.lordatec.flynavi.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.widget.TextView;

import com.lordatec.flynavi.R;
import com.lordatec.flynavi.model.POI;
import com.lordatec.flynavi.model.POIFavor;
import com.lordatec.flynavi.provider.FavorProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** 无忧出行地址：从搜索或地图选点设为家/公司/目的地，同一点已收藏时先问再替换。 */
@RunWith(RobolectricTestRunner.class)
public class CareFreeJobTest {

	@Before
	public void prepare() throws Exception {
		PlacesJobs.prepare();
	}

	@Test
	public void homeIsSetFromAKeywordSearch() throws Exception {
		ActivityController<CareFreeActivity> careFree = Robolectric.buildActivity(CareFreeActivity.class,
				new Intent().putExtra("type", 1001)).setup();
		// 选中的点经 onNewIntent 回到这个页面：它须是 singleTask
		ActivityInfo info = careFree.get().getPackageManager().getActivityInfo(
				new ComponentName(careFree.get(), CareFreeActivity.class), 0);
		assertEquals(ActivityInfo.LAUNCH_SINGLE_TASK, info.launchMode);

		careFree.get().searchView.performClick();
		SearchTextActivity search = Robolectric.buildActivity(SearchTextActivity.class, PlacesJobs.next(careFree.get()))
				.setup().get();
		search.searchEdit.setText("北京站");
		search.searchButton.performClick();
		SearchResultActivityV2 result = Robolectric.buildActivity(SearchResultActivityV2.class, PlacesJobs.next(search))
				.setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		result.findViewById(R.id.ibPOIConfirm).performClick();
		careFree.newIntent(PlacesJobs.next(result));

		assertEquals("北京站", careFree.get().titleInput.getText().toString());
		careFree.get().searchButton.performClick();
		assertTrue(careFree.get().isFinishing());
		List<POIFavor> favors = new FavorProvider(search).getStoredFavors();
		assertEquals(1, favors.size());
		assertEquals("1", favors.get(0).getFavType());
		assertEquals("北京站", favors.get(0).getTitle());
	}

	@Test
	public void pointAlreadyFavouredIsReplacedOnlyAfterAsking() throws Exception {
		FavorProvider favors = new FavorProvider(org.robolectric.RuntimeEnvironment.getApplication());
		ActivityController<CareFreeActivity> careFree = Robolectric.buildActivity(CareFreeActivity.class,
				new Intent().putExtra("type", 1002)).setup();
		careFree.get().locationView.performClick();
		SearchPointActivityV2 point = Robolectric.buildActivity(SearchPointActivityV2.class, PlacesJobs.next(careFree.get()))
				.setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		point.findViewById(R.id.ibPOIConfirm).performClick();
		Intent chosen = PlacesJobs.next(point);
		POI here = chosen.getParcelableExtra("poi");
		POIFavor old = new POIFavor(here.getLongitude(), here.getLatitude());
		old.setTitle("老地方");
		old.setFavType("6");
		favors.saveFavor(old);

		careFree.newIntent(chosen);
		((TextView) careFree.get().titleInput).setText("公司");
		careFree.get().searchButton.performClick();
		assertFalse(careFree.get().isFinishing());
		assertEquals("老地方", ((POIFavor) favors.getFavors().get(0)).getTitle());

		ShadowDialog.getLatestDialog().findViewById(R.id.btnDialogMsgConfirm).performClick();
		assertTrue(careFree.get().isFinishing());
		assertEquals(1, favors.getFavors().size());
		POIFavor work = (POIFavor) favors.getFavors().get(0);
		assertEquals("公司", work.getTitle());
		assertEquals("2", work.getFavType());
	}
}
