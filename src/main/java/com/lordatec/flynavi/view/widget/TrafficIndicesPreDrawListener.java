/*
 * Pre-draw hook that starts the TrafficIndices animation on the first draw only, guarded by the
 * shared started flag.
 */
package com.lordatec.flynavi.view.widget;

import android.view.ViewTreeObserver;

final class TrafficIndicesPreDrawListener implements
		ViewTreeObserver.OnPreDrawListener {
	
	final TrafficIndices indices;

    TrafficIndicesPreDrawListener(TrafficIndices indices) {
        this.indices = indices;
	}

	@Override
	public final boolean onPreDraw() {
		if (!indices.started) {
			indices.started = true;
			TrafficIndices.startAnimation(indices);
		}
		// Returning true lets every draw proceed.
		return true;
	}

}
