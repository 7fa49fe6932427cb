/*
 * Conditional step that shows whichever navigation help tips the processor flags: the traffic bar
 * tip, the quicken view tip, and a centered screen-tip image. shouldRun always returns true, so
 * execute is never skipped on that account. It ends by calling gpsStatusChecker.processNext.
 */
package com.lordatec.flynavi.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.lordatec.flynavi.R;

final class NaviTipListener
        implements ConditionalTask {

    final NaviActivity activity;

    NaviTipListener(NaviActivity naviActivity) {
        activity = naviActivity;
    }

    @Override
    public final void execute() {
        if (activity.naviProcessor.getShowTmcBarTip()) {
            activity.helpTipTmcBarView.setVisibility(View.VISIBLE);
        }

        if (activity.naviProcessor.getShowQuickenTip()) {
            activity.quickenView.showTip();
        }

        // The null check on screenTipView stops the image from being created and added to the root
        // layout a second time if execute runs again.
        if (activity.naviProcessor.getShowScreenTip() && activity.screenTipView == null) {
            ImageView tipView = new ImageView(activity.hostActivity);
            tipView.setImageResource(R.drawable.navi_help_screen_tip);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            tipView.setLayoutParams(layoutParams);
            activity.screenTipView = tipView;
            activity.baseRootLayout.addView(activity.screenTipView);
        }
        activity.gpsStatusChecker.processNext();
    }

    @Override
    public final boolean shouldRun() {
        return true;
    }
}
