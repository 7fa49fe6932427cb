/*
 * Toggle handler that slides the activity's menu in when checked and out when unchecked, so the
 * menu position follows the button's checked state.
 */
package com.lordatec.flynavi.activity;

import android.widget.CompoundButton;

final class DrawerCheckedListener implements CompoundButton.OnCheckedChangeListener {

    final NaviActivity activity;

    DrawerCheckedListener(NaviActivity naviActivity) {
        this.activity = naviActivity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked)
            this.activity.slideInMenu();
        else
            this.activity.slideOutMenu();
    }
}
