package com.lordatec.flynavi.view.widget;

import android.view.MotionEvent;
import android.view.View;

final class RouteGuideTouchListener implements View.OnTouchListener {
	private final RouteGuide guide;
	
	RouteGuideTouchListener(RouteGuide guide) {
        this.guide = guide;
	}
	
	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		switch(event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// User starts touching this widget, suppress automatic scrolling, and cancel scheduled selection adjusting.
			guide.suppressScroll = true;
			// Removes any pending selection adjustment so it cannot move the list under the user's
			// finger.
			guide.removeCallbacks(guide.refreshTask);
			break;
		case MotionEvent.ACTION_UP:
			// User may scroll to another selection, resume automatic scrolling, and schedule the next selection adjusting.
			guide.suppressScroll = false;
			// The selection is adjusted 3 seconds after the finger lifts.
			guide.postDelayed(guide.refreshTask, 3000L);
			break;
		}
		// Returns false so the view still receives the touch and scrolls normally.
		return false;
	}

}
