/*
 * Callback bound to a PoiOverlayManager and told when it is dismissed.
 */
package com.lordatec.flynavi.adapter.map.core.overlay;

public interface OverlayListener {
	void bind(PoiOverlayManager manager);

	void onDismiss();
}
