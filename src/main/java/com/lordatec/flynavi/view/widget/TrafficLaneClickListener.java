/*
 * Click handler that calls clearLanes on its TrafficLaneInfo whenever the view is clicked.
 */
package com.lordatec.flynavi.view.widget;

import android.view.View;

final class TrafficLaneClickListener implements View.OnClickListener {
	final TrafficLaneInfo lane;
	
	TrafficLaneClickListener(TrafficLaneInfo lane) {
        this.lane = lane;
	}
	
	@Override
	public void onClick(View v) {
        this.lane.clearLanes();
	}
}
