/*
 * Click handler that hides the Tmc bar help tip if it is visible and clears the processor's show
 * flag for it; the Tmc scope switch is logged on every click either way.
 */
package com.lordatec.flynavi.activity;

import android.view.View;

final class HideTmcBarClickListener implements View.OnClickListener {

    final NaviActivity activity;

    HideTmcBarClickListener(NaviActivity naviActivity) {
        this.activity = naviActivity;
    }

    @Override
    public final void onClick(View v) {
        if (this.activity.helpTipTmcBarView.getVisibility() == View.VISIBLE) {
            this.activity.helpTipTmcBarView.setVisibility(View.GONE);
            this.activity.naviProcessor.setShowTmcBarTip(false);
        }
        this.activity.logTmcScopeSwitch();
    }
}
