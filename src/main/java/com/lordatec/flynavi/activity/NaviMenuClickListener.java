/*
 * Click handler for the navigation menu that dispatches on the clicked view's id to the overview
 * toggle, route guide, exit prompt or the processor's playNavi.
 */
package com.lordatec.flynavi.activity;

import android.view.View;

import com.lordatec.flynavi.R;

final class NaviMenuClickListener implements View.OnClickListener {

    final NaviActivity activity;

    NaviMenuClickListener(NaviActivity naviActivity) {
        this.activity = naviActivity;
    }

    @Override
    public final void onClick(View v) {
        switch (v.getId()) {
        case R.id.naviMenuRemainButton:
            // The remain button toggles: when selected it returns the map to following, otherwise
            // it shows the full overview.
            if (this.activity.menuRemainButton.isSelected()) {
                this.activity.resetMapToFollow();
                return;
            } else {
                this.activity.showFullOverview();
                return;
            }
        case R.id.naviMenuRoadGuideButton:
            NaviActivity.showRouteGuide(this.activity);
            return;
        case R.id.naviMenuExitButton:
            // The title string comes from this activity and the message from hostActivity. The
            // nulls and the true flag are passed unchanged.
            this.activity.showExitPrompt(this.activity.getString(R.string.navi_exit), this.activity.hostActivity.getString(R.string.navi_exit_message), null,
                    null, null, null, true);
            return;
        case R.id.tvNaviNextRoadName:
            this.activity.naviProcessor.playNavi();
            return;
        // Any other view id does nothing.
        default:
            return;
        }
    }
}
