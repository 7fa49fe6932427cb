/*
 * Forwards a click on the message dialog's cancel button to its cancel listener with button code
 * 0, dismissing the dialog first when autoDismiss is on.
 */
package com.lordatec.flynavi.view.dialog;

import android.view.View;

final class CancelClickListener implements View.OnClickListener {
    final MessageDialog  dialog;

    CancelClickListener(final MessageDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        if (this.dialog.autoDismiss) {
            this.dialog.dismiss();
        }
        this.dialog.cancelListener.onClick(this.dialog, 0);
    }
}
