/*
 * Wraps one RouteSettings; no method here assigns it.
 */
package com.lordatec.flynavi.model;

public final class RouteContainer {
	private RouteSettings route;

	public final RouteSettings getRoute() {
		return route;
	}
}
