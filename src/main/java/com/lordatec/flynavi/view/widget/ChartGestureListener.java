/*
 * Maps gesture callbacks onto a ChartView: drags scroll the chart, long presses restart
 * auto-scroll, and single taps either scroll a page or select an item.
 */
package com.lordatec.flynavi.view.widget;

import android.view.GestureDetector;
import android.view.MotionEvent;

public final class ChartGestureListener extends GestureDetector.SimpleOnGestureListener {
    final ChartView owner;

    public ChartGestureListener(ChartView view) {
        owner = view;
    }

    public final boolean onDown(MotionEvent motionEvent) {
        // Returning true claims the gesture, so the detector goes on to deliver the scroll, tap
        // and long-press callbacks.
        return true;
    }

    public final void onLongPress(MotionEvent motionEvent) {
        super.onLongPress(motionEvent);
        owner.stopAutoScroll();
        owner.startAutoScroll(motionEvent);
    }

    public final boolean onScroll(MotionEvent downEvent, MotionEvent moveEvent, float distanceX, float distanceY) {
        if (!owner.scrollDisabled) {
            // distanceX is the previous x minus the current x, so it is negated to move the chart
            // with the finger.
            owner.scrollChart(-distanceX);
        }
        return super.onScroll(downEvent, moveEvent, distanceX, distanceY);
    }

    public final boolean onSingleTapUp(MotionEvent motionEvent) {
        boolean pageScrolled = owner.pageScroll(motionEvent);
        if (!pageScrolled) {
            owner.selectAt(motionEvent);
        }
        return super.onSingleTapUp(motionEvent);
    }
}
