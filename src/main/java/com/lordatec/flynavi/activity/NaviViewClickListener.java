/*
 * Handles clicks on the traffic board, the quicken view and the adjust-road tag by view id, and
 * ignores other ids. A click on the traffic board hides it, and a click on the tag shows the
 * adjust-road tip.
 */
package com.lordatec.flynavi.activity;

import android.view.View;

import com.lordatec.flynavi.R;

final class NaviViewClickListener
        implements View.OnClickListener {

    final NaviActivity activity;

    NaviViewClickListener(NaviActivity naviActivity) {
        activity = naviActivity;
    }

    @Override
    public final void onClick(View view) {
        int i = view.getId();
        switch (i) {
            default:
                break;
            case R.id.naviTrafficBoardView:
                activity.trafficBoardView.hide();
                break;
            case R.id.naviQuickenView:
                // A click on the quicken view first closes its help tip and clears the processor
                // flag so the tip stays off. It then triggers the accelerator only while
                // navigation is active and no request is in flight, so a click during a request
                // just closes the tip.
                if (activity.quickenView.isHelpTipShown()) {
                    activity.quickenView.hide();
                    activity.naviProcessor.setShowQuickenTip(false);
                }
                if (!activity.naviProcessor.isRequsting() && activity.naviProcessor.isInNavi()) {
                    activity.onAcceleratorClicked();
                    break;
                }
                break;
            case R.id.btnAdjustRoadTag:
                activity.showAdjustRoadTip();
                break;
        }
    }
}
