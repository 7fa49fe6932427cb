/*
 * Picks the list's press highlight at the moment a finger goes down, so the touched row gets a
 * highlight drawable that matches where it sits in the list.
 */
package com.lordatec.flynavi.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListView;

import com.lordatec.flynavi.R;

public class RoundCornerListView extends ListView {
    
    public RoundCornerListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Only ACTION_DOWN changes the selector, and the method always returns the superclass
        // result, so which touches the list intercepts stays the same. An adapter must be set
        // before touches arrive, because getAdapter() is read here.
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                int i = pointToPosition((int) ev.getX(), (int) ev.getY());
                int count = getAdapter().getCount();
                if (i != INVALID_POSITION) {
                    // The single-row case is tested before the first-row case, so a one-item list
                    // gets the bottom drawable. A touch outside any row leaves the current
                    // selector as it was.
                    if (count == 1) {
                        this.setSelector(R.drawable.global_layout_bg_bottom_selector);
                    } else if (i == 0) {
                        this.setSelector(R.drawable.global_layout_bg_selector);
                    } else if (i == getAdapter().getCount() - 1) {
                        this.setSelector(R.drawable.global_layout_bg_bottom_selector);
                    } else {
                        this.setSelector(R.drawable.global_layout_bg_selector);
                    }
                }
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }
}
