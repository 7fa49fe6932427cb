/*
 * Shows six on/off navigation settings, each a checkbox inside a clickable row. onCreate reads
 * current values from SettingProvider into the checkboxes, then attaches one shared checked-change
 * listener to every checkbox and one shared click listener to every row. The orientation setting
 * is stored as an integer and is shown checked only when it equals 1.
 */
package com.lordatec.flynavi.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.lordatec.flynavi.R;
import com.lordatec.flynavi.provider.SettingProvider;

public class SettingActivity extends AbsActivity {
    private View orientationLayout = null;
    CheckBox orientationCheckBox = null;

    private View cameraPointLayout = null;
    CheckBox cameraPointCheckBox = null;

    private View speedWarningLayout = null;
    CheckBox speedWarningCheckBox = null;

    private View naviRecordsLayout = null;
    CheckBox naviRecordsCheckBox = null;

    private View soundEffectLayout = null;
    CheckBox soundEffectCheckBox = null;

    private View recivePushMsgLayout = null;
    CheckBox recivePushMsgCheckBox = null;

    /**
     * Null until onCreate creates it with this activity.
     */
    SettingProvider settingsProvider = null;

    /**
     * Each listener is a single instance shared by all six rows or checkboxes, created with this
     * activity.
     */
    private View.OnClickListener clickListener = new SettingClickListener(this);
    private CompoundButton.OnCheckedChangeListener checkedListener = new SettingCheckedChangeListener(this);

    public static void start(Activity ac) {
        Intent i = new Intent(ac, SettingActivity.class);
        ac.startActivity(i);
    }

    @Override
    protected final void releaseResources() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_setting);
        String title = getString(R.string.setting);
        TextView view = (TextView) findViewById(R.id.tvTitle);
        // The title view is made visible before its text is set.
        view.setVisibility(View.VISIBLE);
        view.setText(title);

        orientationLayout = findViewById(R.id.orientationLayout);
        cameraPointLayout = findViewById(R.id.cameraPointLayout);
        speedWarningLayout = findViewById(R.id.speedWarningLayout);
        naviRecordsLayout = findViewById(R.id.naviRecordsLayout);
        soundEffectLayout = findViewById(R.id.soundEffectLayout);
        recivePushMsgLayout = findViewById(R.id.recivePushMsgLayout);

        naviRecordsCheckBox = (CheckBox) findViewById(R.id.naviRecordsCheckBox);
        cameraPointCheckBox = (CheckBox) findViewById(R.id.cameraPointCheckBox);
        speedWarningCheckBox = (CheckBox) findViewById(R.id.speedWarningCheckBox);
        soundEffectCheckBox = (CheckBox) findViewById(R.id.soundEffectCheckBox);
        orientationCheckBox = (CheckBox) findViewById(R.id.orientationCheckBox);
        recivePushMsgCheckBox = (CheckBox) findViewById(R.id.recivePushMsgCheckBox);

        settingsProvider = new SettingProvider(this);
        // Values are loaded before the listeners are attached, so setting the initial states does
        // not fire checkedListener.
        naviRecordsCheckBox.setChecked(settingsProvider.isSaveNaviRecord());
        cameraPointCheckBox.setChecked(settingsProvider.isShowCameraPoint());
        speedWarningCheckBox.setChecked(settingsProvider.isShowSpeedingWarning());
        soundEffectCheckBox.setChecked(settingsProvider.isSoundEffect());
        // A stored 1 checks the box; any other value leaves it unchecked.
        orientationCheckBox.setChecked(settingsProvider.getNaviScreenSet() == 1 ? true : false);
        recivePushMsgCheckBox.setChecked(settingsProvider.isReceivePushMsg());

        naviRecordsCheckBox.setOnCheckedChangeListener(checkedListener);
        cameraPointCheckBox.setOnCheckedChangeListener(checkedListener);
        soundEffectCheckBox.setOnCheckedChangeListener(checkedListener);
        speedWarningCheckBox.setOnCheckedChangeListener(checkedListener);
        orientationCheckBox.setOnCheckedChangeListener(checkedListener);
        recivePushMsgCheckBox.setOnCheckedChangeListener(checkedListener);

        // Rows also get the click listener, so taps anywhere on a row are handled, not just taps
        // on the checkbox.
        orientationLayout.setOnClickListener(clickListener);
        cameraPointLayout.setOnClickListener(clickListener);
        speedWarningLayout.setOnClickListener(clickListener);
        naviRecordsLayout.setOnClickListener(clickListener);
        soundEffectLayout.setOnClickListener(clickListener);
        recivePushMsgLayout.setOnClickListener(clickListener);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
