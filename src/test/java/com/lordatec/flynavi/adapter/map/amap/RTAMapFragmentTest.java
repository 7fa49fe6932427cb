package com.lordatec.flynavi.adapter.map.amap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;

import com.amap.api.maps.MapView;
import com.lordatec.flynavi.R;
import com.lordatec.flynavi.adapter.map.core.MapCore;
import com.lordatec.flynavi.adapter.map.core.RTMapFragment;
import com.lordatec.flynavi.adapter.map.core.overlay.ListPoiOverlay;
import com.lordatec.flynavi.adapter.map.core.overlay.OverlayListener;
import com.lordatec.flynavi.adapter.map.core.overlay.PoiOverlayManager;
import com.lordatec.flynavi.adapter.map.core.overlay.SearchPointOverlayAdapter;
import com.lordatec.flynavi.model.POI;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RTAMapFragmentTest {

	/** Hosts the layout of MainMapActivityV2 (its map fragment) without the rest of that screen. */
	public static class MapHostActivity extends FragmentActivity {
		@Override
		protected void onCreate(Bundle state) {
			super.onCreate(state);
			setContentView(R.layout.activity_main_map);
		}
	}

	@Test
	public void poiMarkerIsDrawnAtItsProjectedPointAndATapOnItReachesTheOverlayListener() {
		FragmentActivity activity = Robolectric.buildActivity(MapHostActivity.class).setup().get();
		MapCore core = ((RTMapFragment) activity.getSupportFragmentManager().findFragmentById(R.id.mapFragment)).getMapCore();
		POI poi = new POI(116.4075d, 39.9137d);
		core.getEngine().moveCamera(new POI(116.4070d, 39.9135d), 15, 0, 0);

		SearchPointOverlayAdapter adapter = new SearchPointOverlayAdapter(activity);
		adapter.setItems(Collections.singletonList(poi));
		ListPoiOverlay overlay = new ListPoiOverlay();
		overlay.setAdapter(adapter);
		final List<PoiOverlayManager> bound = new ArrayList<PoiOverlayManager>();
		core.getOverlayManager().setOverlayListener(new OverlayListener() {
			public void bind(PoiOverlayManager manager) {
				bound.add(manager);
			}

			public void onDismiss() {
			}
		});
		core.getOverlayManager().addOverlay(overlay);

		MapView mapView = (MapView) activity.findViewById(R.id.map);
		Point p = mapView.getMap().getProjection().toScreenLocation(poi.getLatLng());
		Bitmap frame = Bitmap.createBitmap(mapView.getWidth(), mapView.getHeight(), Bitmap.Config.ARGB_8888);
		mapView.draw(new Canvas(frame));
		assertNotEquals(Color.rgb(242, 239, 233), frame.getPixel(p.x, p.y - 4));
		assertEquals(Color.rgb(242, 239, 233), frame.getPixel(p.x, p.y + 4));

		long t = SystemClock.uptimeMillis();
		mapView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, p.x, p.y - 4, 0));
		mapView.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, p.x, p.y - 4, 0));

		assertEquals(1, bound.size());
		assertSame(overlay, bound.get(0));
		assertEquals(poi, overlay.getBounds().getPosition());
	}
}
