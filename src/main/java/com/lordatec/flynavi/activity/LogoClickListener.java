/*
 * Click handler that delegates to the logo activity's navigateToMain, so a tap on the view
 * triggers navigation to the main screen.
 */
package com.lordatec.flynavi.activity;

import android.view.View;

final class LogoClickListener implements View.OnClickListener {
    final LogoActivity activity;

    LogoClickListener(LogoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.navigateToMain();
    }
}
