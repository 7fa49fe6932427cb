package com.lordatec.ga;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.lordatec.ga.http.HttpNetwork;
import com.lordatec.ga.model.GAEvent;
import com.lordatec.ga.model.GAGeoPoint;
import com.lordatec.ga.model.LocationCodeCondition;
import com.lordatec.ga.model.LocationCodeHistory;
import com.lordatec.ga.model.RouteForecast;
import com.lordatec.ga.protocol.request.LogoutRequest;
import com.lordatec.flynavi.TestServers;
import com.lordatec.stubs.ga.GAServer;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
public class GatherAnalyseTest {
	private static GAServer server;

	@BeforeClass
	public static void startServer() throws Exception {
		server = TestServers.ga();
	}

	private static Context context() {
		return RuntimeEnvironment.getApplication();
	}

	/** Runs the main looper until the condition holds (10 s at most). */
	private static void await(Callable<Boolean> condition) throws Exception {
		long end = System.currentTimeMillis() + 10000;
		while (!condition.call()) {
			assertTrue("timed out", System.currentTimeMillis() < end);
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
		}
	}

	/** The callback's result, and whether it came on the main thread. */
	static final class Result<T> implements GACallBack<T> {
		volatile Object value;
		volatile boolean onMainThread;

		@Override
		public void onResponseOK(T response) {
			onMainThread = Looper.myLooper() == Looper.getMainLooper();
			value = response;
		}

		@Override
		public void onResponseError(String error) {
			value = "error " + error;
		}

		Callable<Boolean> arrived() {
			return new Callable<Boolean>() {
				@Override
				public Boolean call() {
					return value != null;
				}
			};
		}
	}

	@Test
	public void postedEventIsStoredByTheCollectServer() throws Exception {
		final int before = server.getRecords("common/record").size();
		GatherAnalyse.postEvent(context(), new GAEvent("search", 1000L, 4000L, Collections.singletonMap("keyword", "加油站")));
		await(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return server.getRecords("common/record").size() > before;
			}
		});
		JSONObject event = ((JSONObject) server.getRecords("common/record").get(before)).getJSONArray("events").getJSONObject(0);
		assertEquals("search", event.getString("eventId"));
		assertEquals(3000L, event.getLong("totalTime"));
		assertEquals("加油站", event.getJSONObject("attributes").getString("keyword"));
	}

	@Test
	public void routeForecastArrivesOnTheMainThread() throws Exception {
		Result<RouteForecast> result = new Result<RouteForecast>();
		GatherAnalyse.routeForecast(context(), new GAGeoPoint(116.30, 39.90), new GAGeoPoint(116.40, 39.90), "0", "1",
				new String[] { "2014-12-10 08:00", "2014-12-10 14:00" }, result);
		await(result.arrived());
		assertTrue(String.valueOf(result.value), result.onMainThread);
		RouteForecast forecast = (RouteForecast) result.value;
		assertEquals(2, forecast.getTimeList().size());
		int rushHour = Integer.parseInt(forecast.getTimeList().get(0).getTotalTime());
		int midday = Integer.parseInt(forecast.getTimeList().get(1).getTotalTime());
		assertTrue(Integer.parseInt(forecast.getRoadLength()) > 8000 && rushHour > midday);
	}

	@Test
	public void expiredTokenIsRenewedBeforeTheQueryIsAnswered() throws Exception {
		GAManager.getInstance(context());
		String old = TokenManger.getInstance(context()).getToken();
		new HttpNetwork().execute(new LogoutRequest(old)); // 服务器一侧令牌失效，本地仍保存着
		LocationCodeCondition condition = new LocationCodeCondition();
		condition.time = "2014-12-10 18:30";
		condition.code = new String[] { "110105-1", "110105-2" };
		Result<List<LocationCodeHistory>> result = new Result<List<LocationCodeHistory>>();
		GatherAnalyse.locationCodeQuery(context(), Collections.singletonList(condition), result);
		await(result.arrived());
		assertTrue(String.valueOf(result.value), result.onMainThread);
		LocationCodeHistory history = ((List<LocationCodeHistory>) result.value).get(0);
		assertEquals("110105-2", history.getLocationCodelist().get(1).getLocactionCode());
		assertEquals("20", history.getLocationCodelist().get(1).getSpeed());
		assertNotEquals(old, TokenManger.getInstance(context()).getToken());
	}

	@Test
	public void quiteLogsTheTokenOut() throws Exception {
		GAManager.getInstance(context());
		final String token = TokenManger.getInstance(context()).getToken();
		assertTrue(server.isTokenValid(token));
		GatherAnalyse.quite(context());
		await(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return !server.isTokenValid(token);
			}
		});
		String next = TokenManger.getInstance(context()).getToken();
		assertFalse(token.equals(next));
		assertTrue(server.isTokenValid(next));
	}
}
