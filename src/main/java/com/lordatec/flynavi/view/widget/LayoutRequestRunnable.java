/*
 * When run, asks a BottomAnimationViewV2 for a new layout, so that the request can be deferred.
 */
package com.lordatec.flynavi.view.widget;

final class LayoutRequestRunnable implements Runnable {
    final BottomAnimationViewV2 owner;

    LayoutRequestRunnable(BottomAnimationViewV2 view2Layout) {
        owner = view2Layout;
    }

    public final void run() {
        owner.requestLayout();
    }
}
