/*
 * A deprecated POI confirm panel. It inflates view_poi_confirm into itself and caches the title,
 * address, index image, loading and message views. Its confirm button is wired to a
 * POIConfirmClickListener built with this instance. poi and listener are package-private, so other
 * classes in this package can read them.
 */
package com.lordatec.flynavi.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lordatec.flynavi.R;
import com.lordatec.flynavi.model.POI;

@Deprecated
public class POIConfirmView extends LinearLayout {
	
	POI poi;
	private TextView titleView;
	private TextView addressView;
	private ImageButton confirmButton;
	POISelectListener listener;
	private ImageView indexView;
	private LinearLayout loadLayout;
	private LinearLayout msgLayout;
	
	private NumberedMarkerRenderer iconHelper;

	public POIConfirmView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.iconHelper = new NumberedMarkerRenderer(context);
		// With a non-null root and no third argument, inflate attaches the layout to this view.
		LayoutInflater.from(context).inflate(R.layout.view_poi_confirm, this);
		this.titleView = (TextView) findViewById(R.id.tvPOIConfirmTitle);
		this.addressView = (TextView) findViewById(R.id.tvPOIConfirmAddress);
		this.confirmButton = (ImageButton) findViewById(R.id.ibPOIConfirm);
		this.indexView = (ImageView) findViewById(R.id.ivPOIConfirmIndex);
		// The click listener holds this view, not a POI, so it sees whatever poi and listener hold
		// when the click happens.
		this.confirmButton.setOnClickListener(new POIConfirmClickListener(this));
		this.loadLayout = (LinearLayout) findViewById(R.id.llPOIConfirmLoad);
		this.msgLayout = (LinearLayout) findViewById(R.id.llPOIConfirmMsg);
	}
}
