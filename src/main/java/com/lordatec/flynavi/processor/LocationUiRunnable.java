/*
 * Carries a speed read from a location update to the UI thread, where run hands it to the
 * activity's speed display.
 */
package com.lordatec.flynavi.processor;

class LocationUiRunnable implements Runnable {
	final float speed;
	final NaviProcessorClosure observer;

	LocationUiRunnable(NaviProcessorClosure observer, float speed) {
		this.observer = observer;
		this.speed = speed;
	}
	
	@Override
	public void run() {
		observer.processor.getActivity().showSpeed(speed);
	}

}
