/*
 * Retry handler that dismisses the result dialog and reopens the manager's voice dialog, which is
 * reused if it was already built.
 */
package com.lordatec.flynavi.view.dialog;

import android.view.View;

final class RetryClickListener implements View.OnClickListener {
    final VoiceSearchManager manager;
    final MessageDialog dialog;

    RetryClickListener(VoiceSearchManager manager, MessageDialog dialog) {
        this.manager = manager;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
        manager.showVoiceDialog();
    }
}
