/*
 * Makes each settings row clickable by flipping the checked state of its checkbox, matched by the
 * row's view id. Rows not listed are ignored.
 */
package com.lordatec.flynavi.activity;

import android.view.View;

import com.lordatec.flynavi.R;

final class SettingClickListener implements View.OnClickListener {

    final SettingActivity activity;

    SettingClickListener(final SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Each case pairs one layout id with its checkbox; for example, a click on
        // cameraPointLayout inverts cameraPointCheckBox.
        switch (view.getId()) {
        // Setting the opposite of isChecked toggles the box. This listener stores nothing itself;
        // it only changes the checkbox state.
        case R.id.orientationLayout:
            this.activity.orientationCheckBox
                    .setChecked(this.activity.orientationCheckBox.isChecked() ? false
                            : true);
            break;
        case R.id.cameraPointLayout:
            this.activity.cameraPointCheckBox
                    .setChecked(this.activity.cameraPointCheckBox.isChecked() ? false
                            : true);
            break;
        case R.id.speedWarningLayout:
            this.activity.speedWarningCheckBox
                    .setChecked(this.activity.speedWarningCheckBox.isChecked() ? false
                            : true);
            break;
        case R.id.naviRecordsLayout:
            this.activity.naviRecordsCheckBox
                    .setChecked(this.activity.naviRecordsCheckBox.isChecked() ? false
                            : true);
            break;
        case R.id.soundEffectLayout:
            this.activity.soundEffectCheckBox
                    .setChecked(this.activity.soundEffectCheckBox.isChecked() ? false
                            : true);
            break;
        case R.id.recivePushMsgLayout:
            this.activity.recivePushMsgCheckBox
                    .setChecked(this.activity.recivePushMsgCheckBox.isChecked() ? false
                            : true);
            break;
        }
    }

}
