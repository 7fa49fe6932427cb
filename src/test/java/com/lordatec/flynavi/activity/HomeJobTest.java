package com.lordatec.flynavi.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;

import com.lordatec.flynavi.R;
import com.lordatec.flynavi.model.POI;
import com.lordatec.flynavi.model.POIFavor;
import com.lordatec.flynavi.provider.FavorProvider;
import com.lordatec.flynavi.view.dialog.MessageDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** 首页：搜索框、无忧出行快捷方式（已设置规划路线，未设置去设置），返回键先问再退出。 */
@RunWith(RobolectricTestRunner.class)
public class HomeJobTest {

	@Test
	public void homeOpensSearchPlansToSetShortcutsAndAsksBeforeExit() throws Exception {
		PlacesJobs.prepare();
		ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
		HomeActivity home = controller.get();

		home.findViewById(R.id.searchImageButton).performClick();
		assertEquals(SearchTextActivity.class.getName(), next(home).getComponent().getClassName());

		home.findViewById(R.id.carefreeWorkRelativeLayout).performClick();
		Intent careFree = next(home);
		assertEquals(CareFreeActivity.class.getName(), careFree.getComponent().getClassName());
		assertEquals(1002, careFree.getIntExtra("type", 0));

		POIFavor work = new POIFavor(116.48, 39.99);
		work.setTitle("望京公司");
		work.setFavType("2");
		work.setCareFree(true);
		new FavorProvider(home).saveFavor(work);
		controller.pause().resume();
		home.findViewById(R.id.carefreeWorkRelativeLayout).performClick();
		Intent route = next(home);
		assertEquals(RoutePlanActivity.class.getName(), route.getComponent().getClassName());
		assertEquals("望京公司", ((POI) route.getParcelableArrayExtra("End_POI")[0]).getTitle());

		home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		MessageDialog exit = (MessageDialog) ShadowDialog.getLatestDialog();
		assertTrue(exit.isShowing());
		assertTrue(!home.isFinishing());
		exit.findViewById(R.id.btnDialogMsgConfirm).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(home.isFinishing());
	}

	@Test
	public void unsetShortcutWithFullFavouritesOnlyWarns() throws Exception {
		PlacesJobs.prepare();
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		FavorProvider favors = new FavorProvider(home);
		for (int i = 0; i < 30; i++) {
			POIFavor favor = new POIFavor(116.3 + i / 100.0, 39.9);
			favor.setTitle("收藏" + i);
			favors.saveFavor(favor);
		}
		home.findViewById(R.id.carefreeHomeRelativeLayout).performClick();
		assertNull(shadowOf(home).getNextStartedActivity());
		assertEquals(home.getString(R.string.favorite_add_limit), ShadowToast.getTextOfLatestToast());
	}

	private static Intent next(HomeActivity home) {
		return PlacesJobs.next(home);
	}
}
