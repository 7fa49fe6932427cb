/*
 * Adds hooks for receiving the map core, a lifecycle listener and a heading.
 */
package com.lordatec.flynavi.adapter.map.core;

public interface MapCallbacks extends MapViewControl {

	public void setMapCore(MapCore mapCore);

	public void setStateListener(MapStateListener stateListener);

	public void setHeading(float heading);

}
