package com.lordatec.flynavi.activity;

import android.widget.CompoundButton;

final class DisclaimerCheckListener implements CompoundButton.OnCheckedChangeListener {

    final NaviActivity activity;

    DisclaimerCheckListener(NaviActivity naviActivity) {
        this.activity = naviActivity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        this.activity.naviProcessor.setDisclaimer(!isChecked);
    }
}
