package com.lordatec.flynavi.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.widget.ListView;
import android.widget.TextView;

import com.lordatec.flynavi.R;
import com.lordatec.flynavi.adapter.map.core.MapMarker;
import com.lordatec.flynavi.model.Area;
import com.lordatec.flynavi.model.TrafficEventPOI;
import com.lordatec.flynavi.service.BackgroundService;
import com.lordatec.flynavi.service.TrafficEventManager;
import com.lordatec.flynavi.service.TrafficEventManager2;
import com.lordatec.flynavi.view.widget.TrafficIndices;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.concurrent.Callable;

/** 交通：所在城市的交通事件从服务器来，标在地图上，可看详情（短信分享其详情）；首页顶页的交通指数及其图例。 */
@RunWith(RobolectricTestRunner.class)
public class TrafficJobTest {

	@Test
	public void cityEventsOnTheMapWithDetailAndIndicesWithLegend() throws Exception {
		PlacesJobs.prepare();
		Application app = RuntimeEnvironment.getApplication();
		for (Class<?> manager : new Class<?>[] { TrafficEventManager.class, TrafficEventManager2.class }) {
			Field instance = manager.getDeclaredField("instance"); // 单例留着前一个测试的 Application
			instance.setAccessible(true);
			instance.set(null, null);
		}
		Robolectric.buildService(BackgroundService.class).create();
		Area beijing = new Area(); // 如 AreaTracker 发现进入了支持实时交通的城市
		beijing.setCityCode("110000");
		beijing.setProvinceCode("110000");
		beijing.setCityName("北京市");
		Intent entered = new Intent("com.lordatec.traffic.city.support");
		entered.putExtra("intent_area", beijing);
		LocalBroadcastManager.getInstance(app).sendBroadcast(entered);

		HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		final TrafficIndices indices = (TrafficIndices) home.findViewById(R.id.trafficIndicesView);
		SocialJobs.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return indices.getLevel() == 6; // content.json：北京（010）的交通指数
			}
		});
		indices.performClick();
		Intent legend = PlacesJobs.next(home);
		assertEquals(TrafficIndicesDefineActivity.class.getName(), legend.getComponent().getClassName());
		assertEquals(6, legend.getIntExtra("indices", -1));
		TrafficIndicesDefineActivity define = Robolectric.buildActivity(TrafficIndicesDefineActivity.class, legend).setup().get();
		assertEquals(11, ((ListView) define.findViewById(R.id.trafficIndicesListView)).getAdapter().getCount());

		final MainMapActivityV2 map = Robolectric.buildActivity(MainMapActivityV2.class).setup().get();
		SocialJobs.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return map.trafficEventAdapter.getCount() > 0;
			}
		});
		MapMarker marker = null;
		for (int i = 0; i < map.trafficEventAdapter.getCount(); i++) {
			if (((TrafficEventPOI) map.trafficEventAdapter.getItem(i).getPosition()).getEventId() == 101) {
				marker = map.trafficEventAdapter.getItem(i);
			}
		}
		assertNotNull(marker);
		android.view.View event = map.trafficEventAdapter.createView(marker);
		assertEquals("长安街天安门段临时管制", ((TextView) event.findViewById(R.id.contentTextView)).getText().toString());
		event.findViewById(R.id.smsFlyShareView).performClick();
		Intent sms = PlacesJobs.next(map);
		assertEquals(Intent.ACTION_SENDTO, sms.getAction());
		assertEquals("长安街天安门段临时管制", sms.getStringExtra("sms_body"));
	}
}
