package com.lordatec.flynavi.adapter.navi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.graphics.Bitmap;
import android.os.Looper;

import com.iflytek.tts.TtsService.Tts;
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
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/** Route planning and emulator navigation through NaviEngine, its TBT engine and the route server. */
@RunWith(RobolectricTestRunner.class)
public class NaviEngineTest {
	// two segments: 0.01° east along 长安街 (~853 m), then 0.005° north into 王府井大街 (~556 m)
	private static final String ANSWER = "route 0\nseg 3 60 长安街\n116.397500,39.908700 116.407500,39.908700\n"
			+ "seg 15 40 王府井大街\n116.407500,39.908700;116.407500,39.913700\n";

	private HttpServer server;
	private volatile String requestBody;
	private volatile int status = 200;
	private NaviEngine engine;
	private final Recorder recorder = new Recorder();

	@Before
	public void setUp() throws IOException {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/tbt/route", new HttpHandler() {
			public void handle(HttpExchange exchange) throws IOException {
				requestBody = read(exchange.getRequestBody());
				byte[] answer = ANSWER.getBytes("UTF-8");
				exchange.sendResponseHeaders(status, answer.length);
				exchange.getResponseBody().write(answer);
				exchange.close();
			}
		});
		server.start();
		System.setProperty("flynavi.api.host", "127.0.0.1:" + server.getAddress().getPort());
		engine = NaviEngine.getInstance(RuntimeEnvironment.getApplication());
		engine.init();
		engine.addListener(recorder);
	}

	@After
	public void tearDown() {
		engine.removeListener(recorder);
		server.stop(0);
	}

	private static String read(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] b = new byte[1024];
		for (int n; (n = in.read(b)) != -1;) {
			out.write(b, 0, n);
		}
		return out.toString("UTF-8");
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

		assertTrue(requestBody, requestBody.contains("start=116.397500,39.908700"));
		assertTrue(requestBody, requestBody.contains("ends=116.407500,39.913700"));
		List<?> segments = route.getSegments();
		assertEquals(2, segments.size());
		assertEquals("长安街", ((RouteSegment) segments.get(0)).getName());
		assertEquals("王府井大街", ((RouteSegment) segments.get(1)).getName());
		assertTrue(String.valueOf(route.getRangeEnd()), Math.abs(route.getRangeEnd() - 1409) < 15);
	}

	@Test
	public void serverErrorReportsANetworkFailure() throws InterruptedException {
		status = 500;
		engine.requestRoute(new RouteRequest(new POI(116.3975d, 39.9087d), new POI(116.4075d, 39.9137d)));
		waitFor(recorder.failures);
		assertEquals(1, (int) recorder.failures.get(0));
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
		assertEquals("前方853米右转进入王府井大街", spoken.get(n - 3));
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
			remaining.add(info.getLightCount());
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
