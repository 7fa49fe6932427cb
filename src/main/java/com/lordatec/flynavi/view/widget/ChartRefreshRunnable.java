/*
 * Wraps ChartView.refresh in a Runnable so that it can be scheduled and run later.
 */
package com.lordatec.flynavi.view.widget;

final class ChartRefreshRunnable implements Runnable {
    final ChartView owner;

    ChartRefreshRunnable(ChartView view) {
        owner = view;
    }

    public final void run() {
        owner.refresh();
    }
}
