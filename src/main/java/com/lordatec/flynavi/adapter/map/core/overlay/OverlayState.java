/*
 * Empty marker type for the state object that PoiOverlayManager returns from getState.
 */
package com.lordatec.flynavi.adapter.map.core.overlay;

public interface OverlayState {
}
