/*
 * Click handler that finishes the license activity without changing any settings.
 */
package com.lordatec.flynavi.activity;

import android.view.View;

final class LicenseCloseListener implements View.OnClickListener {
    final LicenseActivity activity;

    LicenseCloseListener(LicenseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.finish();
    }
}
