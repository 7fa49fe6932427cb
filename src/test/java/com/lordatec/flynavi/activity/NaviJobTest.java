package com.lordatec.flynavi.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.widget.TextView;

import com.iflytek.tts.TtsService.Tts;
import com.lordatec.flynavi.R;
import com.lordatec.flynavi.model.POI;
import com.lordatec.flynavi.provider.LocationProvider;
import com.lordatec.flynavi.provider.RouteFacade;
import com.lordatec.flynavi.service.LocationService;
import com.lordatec.flynavi.service.TTSService;
import com.lordatec.flynavi.view.dialog.MessageDialog;
import com.lordatec.flynavi.view.widget.TMCBarNew;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

/** 导航：从规划好的路线开始，先免责声明，再沿路线行驶（GPS 点），下一转向、余程、路况条、语音，偏离后重新规划，到达后留下导航记录。 */
@RunWith(RobolectricTestRunner.class)
public class NaviJobTest {
	private ShadowLocationManager gps;

	/** 导航的准备：定位和语音服务像系统那样建起；AsyncTask 如设备上一样逐个在后台跑（开始导航前要等 GPS 点） */
	static ShadowLocationManager prepare() throws Exception {
		PlacesJobs.prepare();
		ShadowPausedAsyncTask.overrideExecutor(Executors.newSingleThreadExecutor());
		Application app = RuntimeEnvironment.getApplication();
		// 定位单例留着前一个测试的 Application：换成这个测试的
		Field instance = LocationProvider.class.getDeclaredField("instance");
		instance.setAccessible(true);
		instance.set(null, null);
		Robolectric.buildService(LocationService.class).create();
		Robolectric.buildService(TTSService.class).create();
		return shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE));
	}

	/** 规划天安门到王府井，选常规路线（长安街东行 853 米，左转王府井大街 556 米），点导航 */
	static Intent planAndStart(ShadowLocationManager gps) throws Exception {
		Intent intent = RoutePlanJobTest.planIntent();
		intent.putExtra("End_POI", new POI[] { new POI(116.4075d, 39.9137d) });
		ActivityController<RoutePlanActivity> controller = Robolectric.buildActivity(RoutePlanActivity.class, intent).setup();
		fix(gps, 116.3975d, 39.9087d);
		View root = controller.get().getWindow().getDecorView();
		RoutePlanJobTest.idleUntil(root, R.id.bestDistanceTextView);
		root.findViewById(R.id.bestInfoFrameLayout).performClick();
		root.findViewById(R.id.naviImageButton).performClick();
		Intent navi = PlacesJobs.next(controller.get());
		assertTrue(controller.get().isFinishing());
		controller.pause().stop().destroy();
		return navi;
	}

	/** 在经纬度处给一个 GPS 点，主线程队列跑一秒 */
	static void fix(ShadowLocationManager gps, double lng, double lat) throws InterruptedException {
		Location fix = new Location(LocationManager.GPS_PROVIDER);
		fix.setLongitude(lng);
		fix.setLatitude(lat);
		fix.setSpeed(12);
		fix.setTime(System.currentTimeMillis());
		fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
		gps.simulateLocation(fix);
		idle(1000);
	}

	static void idle(int ms) throws InterruptedException {
		for (int i = 0; i < ms / 200; i++) {
			Thread.sleep(40);
			shadowOf(Looper.getMainLooper()).idleFor(200, TimeUnit.MILLISECONDS);
		}
	}

	static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	static boolean cameraAlert(List<String> spoken) {
		for (String s : spoken) {
			if (s.contains("测速摄像头，限速60")) {
				return true;
			}
		}
		return false;
	}

	@Test
	public void navigatesThePlannedRouteToArrivalAndRecordsTheTrip() throws Exception {
		gps = prepare();
		Intent naviIntent = planAndStart(gps);
		assertEquals(NaviActivity.class.getName(), naviIntent.getComponent().getClassName());
		ActivityController<NaviActivity> controller = Robolectric.buildActivity(NaviActivity.class, naviIntent).setup();
		NaviActivity navi = controller.get();
		MessageDialog disclaimer = (MessageDialog) ShadowDialog.getLatestDialog();
		assertEquals(navi.getString(R.string.global_escape_clause), text(disclaimer.getWindow().getDecorView(), R.id.tvDialogMsgTitle));
		disclaimer.findViewById(R.id.btnDialogMsgConfirm).performClick();

		View screen = navi.getWindow().getDecorView();
		int heard = Tts.getSpoken().size();
		for (int i = 0; i < 10 && text(screen, R.id.tvNaviNextRoadName).length() == 0; i++) {
			fix(gps, 116.3975d, 39.9087d); // 等 GPS 定好位、开始导航
		}
		for (int i = 1; i <= 4; i++) {
			fix(gps, 116.3975d + i * 0.001d, 39.9087d);
		}
		assertEquals("王府井大街", text(screen, R.id.tvNaviNextRoadName));
		assertEquals("511米", text(screen, R.id.tvNaviNextRoadDistance));
		assertEquals("1.0千米", text(screen, R.id.tvNaviRouteRemainDistance));
		Field bar = TMCBarNew.class.getDeclaredField("segments");
		bar.setAccessible(true);
		assertEquals(2, ((Object[]) bar.get(screen.findViewById(R.id.naviTmcBarView))).length); // 路况条：余下的两段

		fix(gps, 116.4075d, 39.9060d); // 错过路口，到了王府井大街以南：偏离路线，重新规划
		for (int i = 0; i <= 8; i++) {
			fix(gps, 116.4075d, 39.9060d + i * 0.001d);
		}
		idle(1000);
		List<String> spoken = Tts.getSpoken().subList(heard, Tts.getSpoken().size());
		assertTrue(spoken.toString(), spoken.contains("前方853米左转进入王府井大街"));
		assertTrue(spoken.toString(), spoken.contains(navi.getString(R.string.navi_reroute_deviate_sound)));
		assertTrue(spoken.toString(), cameraAlert(spoken)); // 长安街上的测速摄像头
		MessageDialog arrived = (MessageDialog) ShadowDialog.getLatestDialog();
		assertEquals(navi.getString(R.string.navi_arrive_end), text(arrived.getWindow().getDecorView(), R.id.tvMessage));

		arrived.findViewById(R.id.btnDialogMsgConfirm).performClick(); // 退出
		idle(1000);
		assertTrue(navi.isFinishing());
		controller.pause().stop().destroy();
		RouteFacade records = new RouteFacade(navi);
		for (int i = 0; i < 50 && records.getRecords().isEmpty(); i++) {
			idle(200); // 记录在后台线程里存下
		}
		assertEquals(1, records.getRecords().size());
	}

	@Test
	public void withGpsOffNavigationAsksToTurnItOn() throws Exception {
		gps = prepare();
		gps.setProviderEnabled(LocationManager.GPS_PROVIDER, false);
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), NaviActivity.class);
		intent.putExtra("key_route_start", new POI(116.3975d, 39.9087d));
		intent.putExtra("key_route_ends", new POI[] { new POI(116.4075d, 39.9137d) });
		ActivityController<NaviActivity> controller = Robolectric.buildActivity(NaviActivity.class, intent).setup();
		NaviActivity navi = controller.get();
		ShadowDialog.getLatestDialog().findViewById(R.id.btnDialogMsgConfirm).performClick(); // 免责声明
		MessageDialog gpsOff = (MessageDialog) ShadowDialog.getLatestDialog();
		assertTrue(gpsOff.isShowing());
		assertEquals(navi.getString(R.string.gps_closed), text(gpsOff.getWindow().getDecorView(), R.id.tvDialogMsgContent));
		gpsOff.findViewById(R.id.btnDialogMsgCancel).performClick(); // 退出
		assertTrue(navi.isFinishing());
		controller.pause().stop().destroy();
	}
}
