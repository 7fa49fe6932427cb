/*
 * Saves each settings checkbox change through the activity's settings provider, choosing the
 * setting by the button's view id. Ids not listed here are ignored.
 */
package com.lordatec.flynavi.activity;

import android.widget.CompoundButton;

import com.lordatec.flynavi.R;

final class SettingCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {

    final SettingActivity activity;

    SettingCheckedChangeListener(final SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean on) {
        switch (button.getId()) {
        case R.id.orientationCheckBox:
            // Screen orientation is stored as an int, 1 when checked and 0 when not, while the
            // other settings here are stored as booleans.
            this.activity.settingsProvider.setNaviScreenSet(on ? 1 : 0);
            break;
        case R.id.cameraPointCheckBox:
            this.activity.settingsProvider.setShowCameraPoint(on);
            break;
        case R.id.speedWarningCheckBox:
            this.activity.settingsProvider.setShowSpeedingWarning(on);
            break;
        case R.id.naviRecordsCheckBox:
            this.activity.settingsProvider.setSaveNaviRecord(on);
            break;
        case R.id.soundEffectCheckBox:
            this.activity.settingsProvider.setSoundEffect(on);
            break;
        case R.id.recivePushMsgCheckBox:
            this.activity.settingsProvider.setReceivePushMsg(on);
            break;
        }
    }
}
