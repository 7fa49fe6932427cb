/*
 * Holds a route's start and end POIs along with an integer index, all set and read through plain
 * accessors.
 */
package com.lordatec.flynavi.model;

public class RouteEndpoints {
	private POI start;
	private POI end;
	/**
	 * Starts at -1, which is what getIndex returns until setIndex is called.
	 */
	private int index = -1;
	private int mode = 0;

	public final void setIndex(final int index) {
		this.index = index;
	}

	public final void setStart(final POI start) {
		this.start = start;
	}

	public final void setEnd(final POI end) {
		this.end = end;
	}

	public final int getIndex() {
		return index;
	}

	public final POI getStart() {
		return start;
	}

	public final POI getEnd() {
		return end;
	}
}
