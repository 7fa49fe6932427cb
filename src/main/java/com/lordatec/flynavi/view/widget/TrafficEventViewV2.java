/*
 * Panel that shows one traffic event picked on the map and offers three share actions for it. As a
 * MapItemCallback it receives a MapMarker, becomes visible, takes the TrafficEventPOI from
 * getPosition, uses getAnchorY as the icon resource and shows the event content. A tap on any of
 * the three share views is passed, with the current event, to the optional
 * TrafficEventActionListener set through setShareListener.
 */
package com.lordatec.flynavi.view.widget;

import android.content.Context;
import android.text.method.ScrollingMovementMethod;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lordatec.flynavi.R;
import com.lordatec.flynavi.adapter.map.core.MapMarker;
import com.lordatec.flynavi.model.TrafficEventPOI;

public class TrafficEventViewV2 extends LinearLayout implements View.OnClickListener,MapItemCallback{
	
	private ImageView iconView;
	private TextView contentView;
	private View smsShareView, weixinShareView, weiboShareView;
	
	private TrafficEventActionListener shareListener;
	/**
	 * Set in onMapItem, so it stays null until the first marker arrives; a tap before then hands
	 * null to the listener.
	 */
	private TrafficEventPOI event;
	
	public TrafficEventViewV2(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews(context);
	}
	
	public TrafficEventViewV2(Context context) {
		super(context);
		initViews(context);
	}

	private void initViews(Context context) {
		LayoutInflater.from(context).inflate(R.layout.view_traffic_event, this);
		iconView = (ImageView) findViewById(R.id.iconImageView);
		contentView = (TextView) findViewById(R.id.contentTextView);
		// Lets event text longer than the view scroll inside it.
		contentView.setMovementMethod(ScrollingMovementMethod.getInstance());
		smsShareView = findViewById(R.id.smsFlyShareView);
		weixinShareView = findViewById(R.id.weixinFlyShareView);
		weiboShareView = findViewById(R.id.weiboFlyShareView);
		smsShareView.setOnClickListener(this);
		weixinShareView.setOnClickListener(this);
		weiboShareView.setOnClickListener(this);
	}

	@Override
	public final void onMapItem(MapMarker mapMarker) {
		setVisibility(View.VISIBLE);
		// The cast requires the marker's getPosition value to be a TrafficEventPOI; any other type
		// throws ClassCastException.
		event = (TrafficEventPOI) mapMarker.getPosition();
		iconView.setImageResource(mapMarker.getAnchorY());
		contentView.setText(event.getContent());
		invalidate();
	}
	
	public final void setShareListener(TrafficEventActionListener shareListener) {
		this.shareListener = shareListener;
	}

	@Override
	public void onClick(View v) {
		// Without a listener, taps on the share views are ignored.
		if (shareListener != null) {
			switch (v.getId()) {
			case R.id.smsFlyShareView:
				shareListener.sendSms(event);
				break;
			case R.id.weiboFlyShareView:
				shareListener.shareWeibo(event);
				break;
			case R.id.weixinFlyShareView:
				shareListener.saveEvent(event);
				break;
			}
		}
	}
}
