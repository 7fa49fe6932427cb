/*
 * Timer task whose every run calls RouteReporter.reportRoute on the Timer's own thread.
 */
package com.lordatec.flynavi.provider;

import java.util.TimerTask;

final class RouteReportTask extends
		TimerTask {

	final RouteReporter holder;

	RouteReportTask(RouteReporter routeReporter) {
		holder = routeReporter;
	}

	@Override
	public final void run() {
		holder.reportRoute();
	}
}
