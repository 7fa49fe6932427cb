package com.lordatec.flynavi.view.widget;

import android.view.GestureDetector;
import android.view.MotionEvent;

public final class ChartGestureListener extends GestureDetector.SimpleOnGestureListener {
    final ChartView owner;

    public ChartGestureListener(ChartView view) {
        owner = view;
    }

    public final boolean onDown(MotionEvent motionEvent) {
        return true;
    }

    public final void onLongPress(MotionEvent motionEvent) {
        super.onLongPress(motionEvent);
        owner.stopAutoScroll();
        owner.startAutoScroll(motionEvent);
    }

    public final boolean onScroll(MotionEvent motionEvent, MotionEvent motionEvent1, float f, float f1) {
        if (!owner.scrollDisabled) {
            owner.scrollChart(-f);
        }
        return super.onScroll(motionEvent, motionEvent1, f, f1);
    }

    public final boolean onSingleTapUp(MotionEvent motionEvent) {
        boolean flag = owner.pageScroll(motionEvent);
        if (!flag) {
            owner.selectAt(motionEvent);
        }
        return super.onSingleTapUp(motionEvent);
    }
}
