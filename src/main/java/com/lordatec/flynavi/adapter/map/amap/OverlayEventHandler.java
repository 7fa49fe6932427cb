/*
 * Passes selection changes in the info-window overlay group back to the OverlayManager's listener
 * by binding that group; nothing happens while no listener is set.
 */
package com.lordatec.flynavi.adapter.map.amap;

import com.lordatec.flynavi.adapter.map.core.overlay.OverlaySelectionListener;

final class OverlayEventHandler implements
		OverlaySelectionListener {
	final OverlayManager manager;

	OverlayEventHandler(OverlayManager overlayManager) {
		this.manager = overlayManager;
	}

	@Override
	public final void onSelectionChanged() {
		if (this.manager.listener != null) {
			this.manager.listener.bind(this.manager.overlayGroup);
		}
	}
}
