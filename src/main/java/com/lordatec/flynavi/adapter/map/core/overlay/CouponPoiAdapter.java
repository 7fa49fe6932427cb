/*
 * Shows coupon POIs as numbered map markers and builds the pager page for the selected one.
 * createItem decodes the normal and selected pin drawables, draws the item's position onto each at
 * a small or large text size, and attaches both to a new marker. createView picks a detail view or
 * a confirm view by viewType.
 */
package com.lordatec.flynavi.adapter.map.core.overlay;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;

import com.lordatec.flynavi.R;
import com.lordatec.flynavi.adapter.map.core.MapMarker;
import com.lordatec.flynavi.model.POI;
import com.lordatec.flynavi.model.RTGeoPoint;
import com.lordatec.flynavi.view.widget.CareFreeLauncher;
import com.lordatec.flynavi.view.widget.NumberedMarkerRenderer;
import com.lordatec.flynavi.view.widget.POIActionCallback;
import com.lordatec.flynavi.view.widget.POIActionHandler;
import com.lordatec.flynavi.view.widget.POIConfirmViewV2;
import com.lordatec.flynavi.view.widget.POIDetailViewV2;

public class CouponPoiAdapter extends BaseRTPoiOverlayAdapter {
	public static final int MODE_WITH_DETAIL = 1001;

	private Activity activity;
	private NumberedMarkerRenderer bitmapHelper;
	private int normalSize;
	private int selectedSize;
	private POIActionCallback viewListener;
	/**
	 * Starts in detail mode; any other value set through setViewType gives the confirm view.
	 */
	private int viewType = MODE_WITH_DETAIL;

	public CouponPoiAdapter(Activity context) {
		this.activity = context;
		this.bitmapHelper = new NumberedMarkerRenderer(context);
		this.normalSize = context.getResources().getDimensionPixelSize(R.dimen.point_index_text_small);
		this.selectedSize = context.getResources().getDimensionPixelSize(R.dimen.point_index_text_big);
	}

	@Override
	protected final View createView(MapMarker overlay) {
		View view = null;
		if (viewType == MODE_WITH_DETAIL) {
			POIDetailViewV2 dv = new POIDetailViewV2(this.activity);
			dv.onMapItem(overlay);
			// Without a listener from setViewListener, the detail view gets a default
			// POIActionHandler.
			if (viewListener == null) {
				dv.setListener(new POIActionHandler(this.activity));
			} else {
				dv.setListener(viewListener);
			}
			view = dv;
		} else {
			POIConfirmViewV2 cv = new POIConfirmViewV2(activity);
			cv.onMapItem(overlay);
			// The confirm view always gets its own CareFreeLauncher; viewListener is not used
			// here.
			cv.setListener(new CareFreeLauncher(this.activity));
			view = cv;
		}
		return view;
	}

	@Override
	public final MapMarker createItem(int index, RTGeoPoint point) {
		// The point must be a POI; any other RTGeoPoint throws ClassCastException.
		POI c = (POI) point;
		MapMarker overlay = new MapMarker(-1);
		overlay.setPosition(c);
		// 生成普通状态图标
		Bitmap bm = BitmapFactory.decodeResource(this.activity.getResources(), R.drawable.poi_point_normal);
		Bitmap icon = this.bitmapHelper.drawNumberBadge(bm, index, normalSize);
		// The source bitmap is recycled right after drawing, so drawNumberBadge must return a
		// separate bitmap rather than bm itself.
		bm.recycle();
		overlay.setSelectedIcon(icon);
		// 生成选中状态图标
		bm = BitmapFactory.decodeResource(this.activity.getResources(), R.drawable.poi_point_selected);
		icon = this.bitmapHelper.drawNumberBadge(bm, index, selectedSize);
		bm.recycle();
		overlay.setIcon(icon);
		return overlay;
	}

	public final void setViewListener(POIActionCallback listener) {
		this.viewListener = listener;
	}

	public final void setViewType(int viewType) {
		this.viewType = viewType;
	}
}
