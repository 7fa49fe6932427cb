package com.lordatec.flynavi.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.lordatec.flynavi.R;
import com.lordatec.flynavi.model.POI;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

/** 路线规划：起点经两个目的地，两条路线的对比、路线指引列表、按出发时刻的到达时间；起终点太近时只提示。 */
@RunWith(RobolectricTestRunner.class)
public class RoutePlanJobTest {

	/** 天安门 → 长安街以东 → 王府井北 */
	static Intent planIntent() {
		POI start = new POI(116.3975d, 39.9087d);
		start.setTitle("天安门");
		POI via = new POI(116.4075d, 39.9087d);
		POI end = new POI(116.4075d, 39.9137d);
		end.setTitle("王府井");
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), RoutePlanActivity.class);
		intent.putExtra("Start_POI", start);
		intent.putExtra("End_POI", new POI[] { via, end });
		return intent;
	}

	/** 主线程队列跑到条件成立（最多 10 秒） */
	static void idleUntil(View view, int id) throws InterruptedException {
		for (int i = 0; i < 200 && !shown(view.findViewById(id)); i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
		}
		assertTrue(shown(view.findViewById(id)));
	}

	private static boolean shown(View v) {
		return v instanceof TextView ? ((TextView) v).getText().length() > 0 : v != null && v.isShown();
	}

	@Test
	public void plansComparesListsTheGuideAndForecastsArrival() throws Exception {
		PlacesJobs.prepare();
		RoutePlanActivity plan = Robolectric.buildActivity(RoutePlanActivity.class, planIntent()).setup().get();
		View root = plan.getWindow().getDecorView();
		idleUntil(root, R.id.tmcDistanceTextView);
		assertEquals("1.4公里", ((TextView) root.findViewById(R.id.bestDistanceTextView)).getText().toString());
		idleUntil(root, R.id.tmcEstimateTimeTenTextView);
		idleUntil(root, R.id.bestEstimateTimeTwentyTextView);
		// 1.4 公里的用时预测（毫秒）按钟面显示，不到一小时
		String ten = ((TextView) root.findViewById(R.id.tmcEstimateTimeTenTextView)).getText().toString();
		assertTrue(ten, ten.matches("0:\\d\\d"));

		root.findViewById(R.id.roadGuideImageButton).performClick();
		ListView guide = (ListView) root.findViewById(R.id.lvRouteGuide);
		assertTrue(guide.isShown());
		assertEquals(2, guide.getAdapter().getCount());
	}

	/** 隆福寺 → 东四十字路口，约 240 米，用时不到一分钟 */
	@Test
	public void routeUnderAMinuteIsCompared() throws Exception {
		PlacesJobs.prepare();
		Intent intent = planIntent();
		intent.putExtra("Start_POI", new POI(116.4155d, 39.9290d));
		intent.putExtra("End_POI", new POI[] { new POI(116.4173d, 39.9274d) });
		RoutePlanActivity plan = Robolectric.buildActivity(RoutePlanActivity.class, intent).setup().get();
		View root = plan.getWindow().getDecorView();
		idleUntil(root, R.id.tmcDistanceTextView);
		assertTrue(((TextView) root.findViewById(R.id.bestDistanceTextView)).getText().toString().endsWith("米"));
	}

	@Test
	public void startAtTheDestinationOnlyWarns() throws Exception {
		PlacesJobs.prepare();
		POI here = new POI(116.3975d, 39.9087d);
		RoutePlanActivity.start(RuntimeEnvironment.getApplication(), here, new POI[] { new POI(116.3976d, 39.9087d) });
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
		assertEquals(RuntimeEnvironment.getApplication().getString(R.string.global_location_too_close), ShadowToast.getTextOfLatestToast());
	}
}
