/*
 * Stores the inverse of a checkbox in settings: checking it sets the offline-map-cross-expired
 * flag to false. HomeEventReceiver reads this flag before showing the expiry dialog.
 */
package com.lordatec.flynavi.activity;

import android.widget.CompoundButton;

final class HomeCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    final HomeActivity activity;

    HomeCheckedChangeListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        activity.settings.setOfflineMapCrossExpired(!isChecked);
    }
}
