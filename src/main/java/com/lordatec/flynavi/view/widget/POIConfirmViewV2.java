/*
 * A confirm panel filled from a MapMarker through MapItemCallback. onMapItem stores the marker's
 * position as poi, then sets the index icon, the title and an optional address. It then shows
 * either the loading layout or the message layout depending on the marker type. The confirm
 * button's listener gets this instance, and poi and listener are package-private for classes in
 * this package.
 */
package com.lordatec.flynavi.view.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lordatec.flynavi.R;
import com.lordatec.flynavi.adapter.map.core.MapMarker;
import com.lordatec.flynavi.model.POI;

public class POIConfirmViewV2 extends LinearLayout implements MapItemCallback {
	
	POI poi;
	private TextView titleView;
	private TextView addressView;
	private ImageButton confirmButton;
	POISelectListener listener;
	private ImageView indexView;
	private LinearLayout loadLayout;
	private LinearLayout msgLayout;
	
	private NumberedMarkerRenderer iconHelper;
	
	/**
	 * The constructor for use from code passes null attributes to the inflating constructor.
	 */
	public POIConfirmViewV2(Context context) {
		this(context, null);
	}

	public POIConfirmViewV2(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.iconHelper = new NumberedMarkerRenderer(context);
		LayoutInflater.from(context).inflate(R.layout.view_poi_confirm, this);
		this.titleView = (TextView) findViewById(R.id.tvPOIConfirmTitle);
		this.addressView = (TextView) findViewById(R.id.tvPOIConfirmAddress);
		this.confirmButton = (ImageButton) findViewById(R.id.ibPOIConfirm);
		this.indexView = (ImageView) findViewById(R.id.ivPOIConfirmIndex);
		this.confirmButton.setOnClickListener(new POIConfirmViewV2ClickListener(this));
		this.loadLayout = (LinearLayout) findViewById(R.id.llPOIConfirmLoad);
		this.msgLayout = (LinearLayout) findViewById(R.id.llPOIConfirmMsg);
	}

	@Override
	public final void onMapItem(MapMarker item) {
		// item must be non-null and its position must be a POI, otherwise the cast throws
		// ClassCastException.
		poi = (POI) item.getPosition();
		/*
		 * 设定选中时标记显示的图标
		 */
		if (item.getSelectedIcon() != null) {
		    // When a selected icon exists, the bitmap shown comes from getIcon(). Otherwise the
		    // int from getAnchorX() is used as a drawable resource id.
		    indexView.setImageBitmap(item.getIcon());
		} else {
			indexView.setImageResource(item.getAnchorX());
		}
		
		this.titleView.setText(poi.getTitle());
		// TextUtils.isEmpty treats null and "" alike, so either one hides the address line.
		if (TextUtils.isEmpty(poi.getSnippet())) {
			this.addressView.setVisibility(View.GONE);
		} else {
			this.addressView.setText(poi.getSnippet());
			this.addressView.setVisibility(View.VISIBLE);
		}
		// 3 为加载中状态
		if (item.getType() == 3) {
			// After each call exactly one of the two layouts is visible; every type other than 3
			// shows the message layout.
			this.loadLayout.setVisibility(View.VISIBLE);
			this.msgLayout.setVisibility(View.GONE);
		} else {
			this.loadLayout.setVisibility(View.GONE);
			this.msgLayout.setVisibility(View.VISIBLE);
		}
	}

	public final void setListener(POISelectListener listener) {
		this.listener = listener;
	}
}
