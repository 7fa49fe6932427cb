/*
 * Scrolls the chart by autoScrollStep and reposts the owner's autoScrollRunnable after 50 ms while
 * it can still scroll that way; a zero step or reaching the edge ends the loop.
 */
package com.lordatec.flynavi.view.widget;

final class ChartFlingRunnable implements Runnable {
    final ChartView owner;

    ChartFlingRunnable(ChartView view) {
        owner = view;
    }

    public final void run() {
        if ((owner.autoScrollStep > 0 && owner.canScrollForward()) || (owner.autoScrollStep < 0 && owner.canScrollBackward())) {
            owner.scrollChart(owner.autoScrollStep);
            owner.postDelayed(owner.autoScrollRunnable, 50L);
        }
    }
}
