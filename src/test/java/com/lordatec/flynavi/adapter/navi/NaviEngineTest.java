package com.lordatec.flynavi.adapter.navi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.graphics.Bitmap;
import android.os.Looper;

import com.iflytek.tts.TtsService.Tts;
import com.lordatec.flynavi.TestServers;
import com.lordatec.flynavi.model.POI;
import com.lordatec.flynavi.model.RTLocation;
import com.lordatec.flynavi.model.Route;
import com.lordatec.flynavi.model.RouteRequest;
import com.lordatec.flynavi.model.RouteSegment;
import com.lordatec.flynavi.model.RouteSettings;
import com.lordatec.flynavi.provider.NaviCallback;
import com.lordatec.flynavi.provider.NaviSession;
import com.lordatec.flynavi.provider.TTSProvider;
import com.lordatec.flynavi.service.TTSService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/** Route planning and emulator navigation through NaviEngine, its TBT engine and the route server. */
@RunWith(RobolectricTestRunner.class)
public class NaviEngineTest {
	private NaviEngine engine;
	private final Recorder recorder = new Recorder();

	/** The replacement server's /tbt/route plans 0.01° east along 长安街 (~853 m), then 0.005° north into 王府井大街 (~556 m). */
	@Before
	public void setUp() throws IOException {
		TestServers.api();
		engine = NaviEngine.getInstance(RuntimeEnvironment.getApplication());
		engine.init();
		engine.addListener(recorder);
	}

	@After
	public void tearDown() {
		engine.removeListener(recorder);
	}

	private static void waitFor(List<?> events) throws InterruptedException {
		for (int i = 0; i < 200 && events.isEmpty(); i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	private Route planRoute() throws InterruptedException {
		engine.requestRoute(new RouteRequest(new POI(116.3975d, 39.9087d), new POI(116.4075d, 39.9137d)));
		waitFor(recorder.routes);
		assertEquals(1, recorder.routes.size());
		return recorder.routes.get(0);
	}

	@Test
	public void planningAsksTheServerAndGivesItsRoute() throws InterruptedException {
		Route route = planRoute();

		List<?> segments = route.getSegments();
		assertEquals(2, segments.size());
		assertEquals("长安街", ((RouteSegment) segments.get(0)).getName());
		assertEquals("王府井大街", ((RouteSegment) segments.get(1)).getName());
		assertTrue(String.valueOf(route.getTotalLength()), Math.abs(route.getTotalLength() - 1409) < 15);
	}

	@Test
	public void planningAgainAfterTheEngineRestartsGivesARoute() throws InterruptedException {
		for (int i = 0; i < 2; i++) {
			engine.release(); // TBTService.onDestroy: the next TBT numbers its routes from 1 again
			engine.init();
			engine.addListener(recorder);
			recorder.routes.clear();
			assertNotNull(planRoute());
			engine.startEmulatorNavi(0); // navigates the best route, number 1
			engine.stopEmulatorNavi();
		}
	}

	@Test
	public void noRouteToTheStartingPointIsReported() throws InterruptedException {
		engine.requestRoute(new RouteRequest(new POI(116.3975d, 39.9087d), new POI(116.3975d, 39.9087d)));
		waitFor(recorder.failures);
		assertEquals(2, (int) recorder.failures.get(0)); // no route, not a network failure (1)
	}

	@Test
	public void emulatorNavigationReportsProgressSpeaksAndArrives() throws InterruptedException {
		Route route = planRoute();
		Robolectric.buildService(TTSService.class).create();
		NaviSession session = new NaviSession(RuntimeEnvironment.getApplication());
		final List<Integer> remaining = new ArrayList<Integer>();
		final List<Integer> arrived = new ArrayList<Integer>();
		session.setCallback(new SpeakingCallback(remaining, arrived));
		session.pauseNavi(3600); // emulator speed, km/h: 1 km a tick
		session.startEmulator(0);
		waitFor(arrived);

		assertEquals(0, (int) arrived.get(0));
		assertEquals(1409, remaining.get(0), 15);
		assertTrue(remaining.toString(), remaining.get(1) < remaining.get(0));
		Thread.sleep(200); // the TTS thread
		List<String> spoken = Tts.getSpoken();
		int n = spoken.size();
		assertTrue(spoken.toString(), n >= 4 && spoken.get(n - 4).startsWith("开始导航"));
		assertEquals("前方853米左转进入王府井大街", spoken.get(n - 3));
		assertTrue(spoken.toString(), spoken.get(n - 1).startsWith("到达目的地"));
		assertNotNull(route); // held: the engine keeps its routes weakly
	}

	private static final class Recorder extends NaviListenerAdapter {
		final List<Route> routes = new ArrayList<Route>();
		final List<Integer> failures = new ArrayList<Integer>();

		@Override
		public void onRouteChanged(Route trafficRoute, Route bestRoute) {
			routes.add(bestRoute);
		}

		@Override
		public void onSegmentChanged(int failure) {
			failures.add(failure);
		}
	}

	/** Hands the guidance to TTSProvider as NaviProcessor does, and keeps progress and arrival. */
	private static final class SpeakingCallback implements NaviCallback {
		private final List<Integer> remaining;
		private final List<Integer> arrived;

		SpeakingCallback(List<Integer> remaining, List<Integer> arrived) {
			this.remaining = remaining;
			this.arrived = arrived;
		}

		public void playNaviSound(String text) {
			TTSProvider.getInstance(RuntimeEnvironment.getApplication()).speak(text);
		}

		public void updateNaviInfor(RouteSettings info) {
			remaining.add(info.getRouteRemainDistance());
		}

		public void arriveWay(int way) {
			arrived.add(way);
		}

		public void endEmulatorNavi() {
		}

		public void reRoute(int step) {
		}

		public void showLaneInfo(byte[][] data) {
		}

		public void hideLaneInfo() {
		}

		public void requestRouteFailed(int code) {
		}

		public void requestRouteSuccess(Route a, Route b) {
		}

		public void carLocationChanged(RTLocation location) {
		}

		public void tmcUpdate() {
		}

		public void showCross(Bitmap image) {
		}

		public void routeDestroy() {
		}

		public void showTrafficPanel(Bitmap image) {
		}

		public void hideTrafficPanel() {
		}

		public void hideCross() {
		}
	}
}
