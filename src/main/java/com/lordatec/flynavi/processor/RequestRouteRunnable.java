/*
 * Builds a RouteRequest from the given start and end points and hands it to the processor's route
 * provider, unless the running thread has already been interrupted.
 */
package com.lordatec.flynavi.processor;

import com.lordatec.flynavi.model.POI;
import com.lordatec.flynavi.model.RouteRequest;

class RequestRouteRunnable implements Runnable {
	final NaviProcessor processor;
	private POI start = null;
	private POI[] ends = null;

	public RequestRouteRunnable(NaviProcessor processor, POI start, POI[] ends) {
		this.processor = processor;
		this.start = start;
		this.ends = ends;
	}

	public void run() {
		// Skipping on interruption lets a cancelled worker drop its request before it is sent.
		if (!Thread.currentThread().isInterrupted()) {
			RouteRequest request = new RouteRequest(start, ends);
			processor.mRequestRouteProvider.requestRoute(request);
		}
	}
}
