package com.lordatec.flynavi.activity;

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
            activity.helpTipTmcBarView.setVisibility(0);
        }

        if (activity.naviProcessor.getShowQuickenTip()) {
            activity.quickenView.showTip();
        }

        if (activity.naviProcessor.getShowScreenTip() && activity.screenTipView == null) {
            ImageView tipView = new ImageView(activity.hostActivity);
            tipView.setImageResource(R.drawable.navi_help_screen_tip);
            RelativeLayout.LayoutParams layoutparams = new RelativeLayout.LayoutParams(-2, -2);
            layoutparams.addRule(13);
            tipView.setLayoutParams(layoutparams);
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
