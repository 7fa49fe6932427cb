/*
 * Shows search results as map markers with normal and selected pin drawables, and builds a detail
 * or confirm page for a chosen result.
 */
package com.lordatec.flynavi.adapter.map.core.overlay;

import android.app.Activity;
import android.view.View;

import com.lordatec.flynavi.R;
import com.lordatec.flynavi.adapter.map.core.MapMarker;
import com.lordatec.flynavi.model.POI;
import com.lordatec.flynavi.model.RTGeoPoint;
import com.lordatec.flynavi.view.widget.CareFreeLauncher;
import com.lordatec.flynavi.view.widget.POIActionHandler;
import com.lordatec.flynavi.view.widget.POIConfirmViewV2;
import com.lordatec.flynavi.view.widget.POIDetailViewV2;

public class SearchPointOverlayAdapter extends BaseRTPoiOverlayAdapter {
	private Activity activity;
	/**
	 * Starts at 0, so the confirm view is used until setViewType passes
	 * CouponPoiAdapter.MODE_WITH_DETAIL.
	 */
	private int viewType;

	public SearchPointOverlayAdapter(Activity context) {
		this.activity = context;
	}

	@Override
	protected final View createView(MapMarker item) {
		View view = null;
		if (viewType == CouponPoiAdapter.MODE_WITH_DETAIL) {
			POIDetailViewV2 dv = new POIDetailViewV2(this.activity);
			dv.onMapItem(item);
			// Each page gets its own new handler; unlike CouponPoiAdapter, no custom listener can
			// be set.
			dv.setListener(new POIActionHandler(this.activity));
			view = dv;
		} else {
			POIConfirmViewV2 cv = new POIConfirmViewV2(activity);
			cv.onMapItem(item);
			cv.setListener(new CareFreeLauncher(this.activity));
			view = cv;
		}
		return view;
	}

	@Override
	public final MapMarker createItem(int position, RTGeoPoint c) {
		// Every item must be a POI, or the cast throws ClassCastException.
		POI point = (POI) c;
		MapMarker overlay = new MapMarker(1);
		overlay.setPosition(point);
		overlay.setAnchorY(R.drawable.poi_point_normal);
		overlay.setAnchorX(R.drawable.poi_point_selected);
		return overlay;
	}

	public final void setViewType(int viewType) {
		this.viewType = viewType;
	}
}
