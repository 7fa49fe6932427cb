/*
 * Forwards adapter data-set events to a PoiOverlayManager: a change calls its onPause, and an
 * invalidation calls its onResume.
 */
package com.lordatec.flynavi.adapter.map.core.overlay;

import android.database.DataSetObserver;

final class AdapterObserver extends DataSetObserver {
	final PoiOverlayManager owner;

	AdapterObserver(PoiOverlayManager owner) {
		this.owner = owner;
	}

	@Override
	public final void onChanged() {
		owner.onPause();
	}

	@Override
	public final void onInvalidated() {
		owner.onResume();
	}
}
