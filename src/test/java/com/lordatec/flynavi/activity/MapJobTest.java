package com.lordatec.flynavi.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.TextView;

import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.lordatec.flynavi.R;
import com.lordatec.flynavi.service.LocationService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** 地图：定位显示我的位置，长按地图显示逆地理编码得到的地点，飞享链接打开分享的地点。 */
@RunWith(RobolectricTestRunner.class)
public class MapJobTest {

	@Before
	public void prepare() throws Exception {
		PlacesJobs.prepare();
	}

	@Test
	public void mapShowsMyLocationAndTheNamedPointUnderALongPress() {
		Robolectric.buildService(LocationService.class).create();
		MainMapActivityV2 map = Robolectric.buildActivity(MainMapActivityV2.class).setup().get();
		shadowOf((LocationManager) map.getSystemService(Context.LOCATION_SERVICE))
				.setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
		Location here = new Location(LocationManager.NETWORK_PROVIDER);
		here.setLongitude(116.310387);
		here.setLatitude(39.981538);
		shadowOf((LocationManager) map.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(here);
		shadowOf(Looper.getMainLooper()).idle();
		map.findViewById(R.id.ibLocation).performClick();
		MapView mapView = findMapView(map.getWindow().getDecorView());
		LatLng centre = mapView.getMap().getCameraPosition().target;
		assertEquals(39.981538, centre.latitude, 1e-4);
		assertEquals(116.310387, centre.longitude, 1e-4);

		long down = SystemClock.uptimeMillis();
		float x = mapView.getWidth() / 2f, y = mapView.getHeight() / 2f;
		mapView.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + 100));
		mapView.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("中关村广场购物中心", ((TextView) map.findViewById(R.id.titleTextView)).getText().toString());
	}

	@Test
	public void flyShareLinkOpensTheSharedPlace() {
		Activity host = Robolectric.buildActivity(Activity.class).setup().get();
		MainMapActivityV2.startWithUri(host, Uri.parse(
				"flynavi://flyshare?lng=116.397&lat=39.908&name=%E5%A4%A9%E5%AE%89%E9%97%A8&address=%E4%B8%9C%E5%9F%8E%E5%8C%BA"));
		MainMapActivityV2 map = Robolectric.buildActivity(MainMapActivityV2.class, shadowOf(host).getNextStartedActivity())
				.setup().get();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		assertEquals("天安门", ((TextView) map.findViewById(R.id.titleTextView)).getText().toString());
	}

	private static MapView findMapView(View view) {
		if (view instanceof MapView) {
			return (MapView) view;
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				MapView found = findMapView(((ViewGroup) view).getChildAt(i));
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}
}
