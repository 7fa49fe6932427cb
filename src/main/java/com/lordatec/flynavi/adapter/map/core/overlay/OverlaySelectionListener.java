/*
 * Notified by SinglePoiOverlay whenever its selected point changes.
 */
package com.lordatec.flynavi.adapter.map.core.overlay;

public interface OverlaySelectionListener {
	void onSelectionChanged();
}
