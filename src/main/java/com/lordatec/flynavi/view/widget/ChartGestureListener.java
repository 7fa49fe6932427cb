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
        ChartView.access$5300(owner);
        ChartView.access$5000(owner, motionEvent);
    }

    public final boolean onScroll(MotionEvent motionEvent, MotionEvent motionEvent1, float f, float f1) {
        if (!owner.scrollDisabled) {
            ChartView.access$5200(owner, -f);
        }
        return super.onScroll(motionEvent, motionEvent1, f, f1);
    }

    public final boolean onSingleTapUp(MotionEvent motionEvent) {
        boolean flag = ChartView.access$5800(owner, motionEvent);
        if (!flag) {
            ChartView.access$8000(owner, motionEvent);
        }
        return super.onSingleTapUp(motionEvent);
    }
}
