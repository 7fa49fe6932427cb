/*
 * Gesture listener that claims a scroll only when it moves more vertically than horizontally.
 */
package com.lordatec.flynavi.view.widget;

import android.view.GestureDetector;
import android.view.MotionEvent;

final class VerticalScrollGestureListener extends
		GestureDetector.SimpleOnGestureListener {
	
	final VerticalScrollView view;
	
	VerticalScrollGestureListener(VerticalScrollView view) {
        this.view = view;
	}

	@Override
	public final boolean onScroll(MotionEvent e1,
			MotionEvent e2, float distanceX, float distanceY) {
		// For distanceX 3 and distanceY -8 this returns true; equal magnitudes return false.
		return Math.abs(distanceY) > Math.abs(distanceX);
	}

}
