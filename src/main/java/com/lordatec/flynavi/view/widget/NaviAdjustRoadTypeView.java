/*
 * A road-correction strip of left, optional center and right buttons. applyRoadType sets the
 * buttons' labels, backgrounds and visibility for a RoadType, stores that type, and stores a
 * Boolean tag on the left button. onClick reads the stored type, the tag and whether the center
 * button is visible, and passes the type plus a computed flag to the MapModeListener. Call
 * applyRoadType before clicks can happen; until then the type is null and the tag is unset, so
 * every click reports false.
 */
package com.lordatec.flynavi.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.lordatec.flynavi.R;
import com.lordatec.flynavi.provider.RoadType;

public class NaviAdjustRoadTypeView extends LinearLayout implements View.OnClickListener {
	
	private Button leftButton = null;
	private Button centerButton = null;
	private View centerSplit = null;
	private Button rightButton = null;
	/**
	 * Last type given to applyRoadType, passed unchanged to the listener on every click.
	 */
	private RoadType roadType = null;
	private MapModeListener listener = null;



	public NaviAdjustRoadTypeView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// attachToRoot is true, so the inflated buttons become children of this view and the
		// findViewById calls below can reach them.
		LayoutInflater.from(getContext()).inflate(R.layout.view_navi_adjust_road_type, this, true);
		this.leftButton = (Button) findViewById(R.id.naviAdjustRouteLeftButton);
		this.centerButton = (Button) findViewById(R.id.naviAdjustRouteCenterButton);
		this.rightButton = (Button) findViewById(R.id.naviAdjustRouteRightButton);
		this.centerSplit = findViewById(R.id.naviAdjustRouteCenterSplit);
		this.leftButton.setOnClickListener(this);
		this.rightButton.setOnClickListener(this);
		this.centerButton.setOnClickListener(this);
	}
	
	public final void setListener(MapModeListener listener) {
		this.listener = listener;
	}
	
	/**
	 * Returns false only for a type with no case below. A null roadType throws
	 * NullPointerException at the switch, because Java switches on enums dereference the value.
	 */
	public final boolean applyRoadType(RoadType roadType) {
		boolean applied = true;
		this.roadType = roadType;
		switch (roadType) {
			case Main: {
				// The left tag picks which button counts as the custom direction: false means the
				// right button, true means the left button (see onClick).
				this.leftButton.setTag(false);
				this.leftButton.setText(R.string.navi_adjust_road_on_main);
				this.leftButton.setBackgroundResource(R.drawable.navi_adjust_in_main_road_selector);
				this.centerButton.setVisibility(View.GONE);
				this.rightButton.setText(R.string.navi_adjust_road_on_side);
				this.rightButton.setBackgroundResource(R.drawable.navi_adjust_in_side_road_selector);
				break;
			}
			case Side: {
				this.leftButton.setTag(true);
				this.centerSplit.setVisibility(View.GONE);
				this.centerButton.setVisibility(View.GONE);
				this.leftButton.setText(R.string.navi_adjust_road_on_main);
				this.leftButton.setBackgroundResource(R.drawable.navi_adjust_in_main_road_selector);
				this.rightButton.setBackgroundResource(R.drawable.navi_adjust_in_side_road_selector);
				this.rightButton.setText(R.string.navi_adjust_road_on_side);
				break;
			}
			case BridgeOn: {
				this.leftButton.setTag(false);
				this.centerSplit.setVisibility(View.GONE);
				this.centerButton.setVisibility(View.GONE);
				this.leftButton.setText(R.string.navi_adjust_road_on_bridge);
				this.leftButton.setBackgroundResource(R.drawable.navi_adjust_up_bridge_selector);
				this.rightButton.setText(R.string.navi_adjust_road_down_bridge);
				this.rightButton.setBackgroundResource(R.drawable.navi_adjust_down_bridge_selector);
				break;
			}
			case BridgeDown: {
				this.leftButton.setTag(true);
				this.centerSplit.setVisibility(View.GONE);
				this.centerButton.setVisibility(View.GONE);
				this.leftButton.setText(R.string.navi_adjust_road_on_bridge);
				this.leftButton.setBackgroundResource(R.drawable.navi_adjust_up_bridge_selector);
				this.rightButton.setText(R.string.navi_adjust_road_down_bridge);
				this.rightButton.setBackgroundResource(R.drawable.navi_adjust_down_bridge_selector);
				break;
			}
			// This is the only case that shows the center button and its divider. While the center
			// button is visible, onClick reports true for any button.
			case SideOrBrigeDown: {
				this.leftButton.setTag(true);
				this.leftButton.setText(R.string.navi_adjust_road_on_bridge);
				this.leftButton.setBackgroundResource(R.drawable.navi_adjust_up_bridge_selector);
				this.centerButton.setVisibility(View.VISIBLE);
				this.centerButton.setBackgroundResource(R.drawable.navi_adjust_down_bridge_selector);
				this.centerButton.setText(R.string.navi_adjust_road_down_bridge);
				this.centerSplit.setVisibility(View.VISIBLE);
				this.rightButton.setText(R.string.navi_adjust_road_on_side);
				this.rightButton.setBackgroundResource(R.drawable.navi_adjust_in_side_road_selector);
				break;
			}
			default: {
				// A null tag plus a hidden center button makes every later click report false.
				this.leftButton.setTag(null);
				this.centerButton.setVisibility(View.GONE);
				this.centerSplit.setVisibility(View.GONE);
				applied = false;
				break;
			}
		}
		return applied;
	}


	@Override
	public void onClick(View v) {
		// The type and tag are read at click time, so the flag always reflects the most recent
		// applyRoadType call.
		final RoadType type = this.roadType;
		final Boolean direction = (Boolean) this.leftButton.getTag();
		final boolean threeBtn = this.centerButton.getVisibility() == View.VISIBLE;
		// With Side (tag true), left gives true and right gives false. With Main (tag false),
		// right gives true and left gives false. With SideOrBrigeDown, the visible center button
		// makes all three give true.
		final boolean customDirection = (threeBtn || (direction != null && direction.booleanValue() && v.getId() == R.id.naviAdjustRouteLeftButton) || (direction != null && !direction.booleanValue() && v.getId() == R.id.naviAdjustRouteRightButton)) ? true : false;
		if (this.listener != null) {
			this.listener.onMapModeChanged(type, customDirection);
		}
	}

}
