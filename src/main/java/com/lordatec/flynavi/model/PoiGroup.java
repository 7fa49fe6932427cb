/*
 * Holds a title with two raw lists: POIs, and a second list that getCities and setCities read and
 * write through the field named routes.
 */
package com.lordatec.flynavi.model;

import java.util.List;

public final class PoiGroup {
	private List pois;
	private String title;
	private List routes;

	public final List getPois() {
		return pois;
	}

	public final void setTitle(final String title) {
		this.title = title;
	}

	public final void setPois(final List pois) {
		this.pois = pois;
	}

	public final List getCities() {
		return routes;
	}

	public final void setCities(final List routes) {
		this.routes = routes;
	}

	public final String getTitle() {
		return title;
	}
}
