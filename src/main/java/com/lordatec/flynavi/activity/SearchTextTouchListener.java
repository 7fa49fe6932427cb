/*
 * Swallows touches that fall in a band just above the watched view, to the right of the voice
 * button, and lets all other touches through.
 */
package com.lordatec.flynavi.activity;

import android.view.MotionEvent;
import android.view.View;

final class SearchTextTouchListener implements View.OnTouchListener {

    final SearchTextActivity activity;

    SearchTextTouchListener(final SearchTextActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        float x = event.getX(), y = event.getY();
        // Consume touches right of the voice button, within the search field's width, above this view.
        if (this.activity.voiceButton.getWidth() + 0 < x
                && x < this.activity.searchEdit.getWidth()
                        + this.activity.voiceButton.getWidth()
                && -this.activity.searchEdit.getHeight() < y && y < 0) {
            // Example: with a 40px voice button, a 200px field and a field height of 50px, a touch
            // at x 100, y -10 is consumed, while y 5 is not.
            return true;
        }
        return false;
    }
}
