/*
 * Click handler that hides the RouteGuide's parent view with GONE, which also removes it from
 * layout.
 */
package com.lordatec.flynavi.view.widget;

import android.view.View;

final class RouteGuideHideListener implements View.OnClickListener {
	private final RouteGuide guide;
	
	RouteGuideHideListener(RouteGuide guide) {
        this.guide = guide;
	}

	@Override
	public final void onClick(View v) {
        ((View)guide.getParent()).setVisibility(View.GONE);
	}
}
