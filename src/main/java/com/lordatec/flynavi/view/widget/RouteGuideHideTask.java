/*
 * Runnable that makes the RouteGuide scroll to its selection, but only while the guide is shown.
 */
package com.lordatec.flynavi.view.widget;

final class RouteGuideHideTask implements Runnable {

	private final RouteGuide guide;
	
    RouteGuideHideTask(RouteGuide guide) {
        this.guide = guide;
	}

	@Override
	public final void run() {
        if(this.guide.isShown()) {
            this.guide.scrollToSelection();
        }
	}

}
