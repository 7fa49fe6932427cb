package com.lordatec.flynavi.activity;

import android.widget.CompoundButton;

final class DisclaimerCheckListener implements CompoundButton.OnCheckedChangeListener {

    final NaviActivity activity;

    DisclaimerCheckListener(NaviActivity naviActivity) {
        this.activity = naviActivity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundbutton, boolean flag) {
        this.activity.naviProcessor.setDisclaimer(!flag);
    }
}
