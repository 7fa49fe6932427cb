/*
 * Click handler that marks the first run as over, opens the home activity and finishes the license
 * screen, so the license screen leaves the back stack.
 */
package com.lordatec.flynavi.activity;

import android.view.View;

import com.lordatec.flynavi.provider.AppSettings;

final class LicenseLogoutListener implements View.OnClickListener {
    final LicenseActivity activity;

    LicenseLogoutListener(LicenseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        new AppSettings(activity).markNotFirstRun();
        HomeActivity.start(activity);
        activity.finish();
    }
}
