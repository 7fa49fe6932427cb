/*
 * Receives raw location updates for the processor. Each update, null included, replaces
 * mLastRawLocation, and for a non-null fix the speed is posted to the UI thread through
 * LocationUiRunnable.
 */
package com.lordatec.flynavi.processor;

import android.location.Location;

import com.lordatec.flynavi.provider.LocationObserver;

class NaviProcessorClosure implements LocationObserver {
	final NaviProcessor processor;
	
	NaviProcessorClosure(NaviProcessor processor) {
		this.processor = processor;
	}
	@Override
	public void onLocationChanged(Location location) {
		processor.mLastRawLocation = location;
		if (location != null) {
			float speed = location.getSpeed();
			processor.getActivity().runOnUiThread(new LocationUiRunnable(
					NaviProcessorClosure.this, speed));
		}
	}
}
