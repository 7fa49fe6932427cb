/*
 * Turns traffic event POIs into map markers whose drawables depend on the event type. When a
 * radius and priority are present, they set extra marker values.
 */
package com.lordatec.flynavi.adapter.map.core.overlay;

import android.app.Activity;
import android.view.View;

import com.lordatec.flynavi.R;
import com.lordatec.flynavi.adapter.map.core.MapMarker;
import com.lordatec.flynavi.model.RTGeoPoint;
import com.lordatec.flynavi.model.TrafficEventPOI;
import com.lordatec.flynavi.view.widget.TrafficEventActionHandler;
import com.lordatec.flynavi.view.widget.TrafficEventViewV2;

public class TrafficEventOverlayAdapter extends BaseRTPoiOverlayAdapter {
	/**
	 * Indexed by event type minus one; the two arrays must keep the same order and length.
	 */
	private static final int[] bigIcons = { R.drawable.traffic_event_poi_big_choking,
			R.drawable.traffic_event_poi_big_accident, R.drawable.traffic_event_poi_big_control,
			R.drawable.traffic_event_poi_big_disaster, R.drawable.traffic_event_poi_big_active };

	private static final int[] smallIcons = { R.drawable.traffic_event_poi_choking,
			R.drawable.traffic_event_poi_accident, R.drawable.traffic_event_poi_control,
			R.drawable.traffic_event_poi_disaster, R.drawable.traffic_event_poi_active };
	private Activity activity;
	private boolean showView = true;

	public TrafficEventOverlayAdapter(Activity activity) {
		this.activity = activity;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public final View createView(MapMarker item) {
		if (showView) {
			TrafficEventViewV2 view = new TrafficEventViewV2(activity);
			view.onMapItem(item);
			view.setShareListener(new TrafficEventActionHandler(activity));

			return view;
		} else {
			// With showView false, no page view is built.
			return null;
		}
	}

	@Override
	public final MapMarker createItem(int position, RTGeoPoint point) {
		TrafficEventPOI cp = (TrafficEventPOI) point;
		MapMarker overlay = new MapMarker(4);
		overlay.setPosition(cp);

		int res = 0;
		// Types 1 to 5 map to slots 0 to 4, for example type 3 to slot 2; any other type uses slot
		// 0.
		if (cp.getTypeId() > 0 && cp.getTypeId() <= bigIcons.length) {
			res = bigIcons[cp.getTypeId() - 1];
		} else {
			res = bigIcons[0];
		}

		overlay.setAnchorX(res);

		if (cp.getTypeId() > 0 && cp.getTypeId() <= smallIcons.length) {
			res = smallIcons[cp.getTypeId() - 1];
		} else {
			res = smallIcons[0];
		}

		overlay.setAnchorY(res);

		Integer r = cp.getRadius();
		// A null or zero radius leaves the marker without these values; a radius of 4 is raised to
		// 10.
		if (r != null && r != 0) {
			if (r < 10) {
				r = 10;
			}

			Integer pri = cp.getPriority();
			if (pri != null) {
				Priority p = Priority.Low;
				// Priority 1 is High, 2 is Middle, and 3 or any other value is Low.
				switch (pri) {
				case 1:
					p = Priority.High;
					break;
				case 2:
					p = Priority.Middle;
					break;
				case 3:
					p = Priority.Low;
					break;
				}
				// These values are set and the marker is activated only when a priority is given.
				overlay.setIconWidth(r);
				overlay.setIconHeight(p.getWeight());
				overlay.setZIndex(p.getResId());
				overlay.activate();
			}
		}

		return overlay;
	}
}
