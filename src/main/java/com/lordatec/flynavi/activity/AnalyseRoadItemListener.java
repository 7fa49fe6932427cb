/*
 * Reacts to a time slot picked in the road analysis screen. If the first-route analysis flag is
 * set, it resets the analysis first, then shows speed advice for the chosen index and logs the
 * slot's label.
 */
package com.lordatec.flynavi.activity;

import com.lordatec.flynavi.view.widget.OnIndexSelectedListener;
import com.lordatec.flynavi.view.widget.TrafficSlot;

final class AnalyseRoadItemListener implements OnIndexSelectedListener {

	final AnalyseRoadActivity activity;

	AnalyseRoadItemListener(AnalyseRoadActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onIndexSelected(int index) {
		if (this.activity.roadAnalysisProvider.isFirstRouteRoadAnalyze()) {
			this.activity.roadAnalysisProvider.resetRoadAnalysis();
		}
		this.activity.showSpeedAdvice(index);
		// The cast requires speedItems to hold a TrafficSlot at each index the selector can
		// report.
		TrafficSlot slot = (TrafficSlot) this.activity.speedItems.get(index);
		AnalyseRoadActivity.logTimeSectionAction(this.activity, slot.getLabel());
	}
}
