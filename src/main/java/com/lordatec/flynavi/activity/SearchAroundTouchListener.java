/*
 * Consumes touches that fall in the strip just above the view, as wide and as tall as the search
 * input, and lets all other touches through.
 */
package com.lordatec.flynavi.activity;

import android.view.MotionEvent;
import android.view.View;

final class SearchAroundTouchListener implements View.OnTouchListener {
	final SearchAroundActivity activity;
	
	SearchAroundTouchListener(SearchAroundActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		float x = event.getX();
		float y = event.getY();
		// Example: with a 300 by 50 input, a touch at x 100, y -20 is consumed, while y 10 or y
		// -60 passes through.
		if ((0f < x && x < activity.searchInput.getWidth() && -activity.searchInput.getHeight() < y && y < 0f)) {
			return true;
		}
		
		return false;
	}
}
