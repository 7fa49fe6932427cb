/*
 * Forwards a click on the message dialog's confirm button to its confirm listener with button code
 * 1, dismissing the dialog first when autoDismiss is on.
 */
package com.lordatec.flynavi.view.dialog;

import android.view.View;

final class ConfirmClickListener implements View.OnClickListener {
    final MessageDialog  dialog;

    ConfirmClickListener(final MessageDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        if (this.dialog.autoDismiss) {
            this.dialog.dismiss();
        }
        this.dialog.confirmListener.onClick(this.dialog, 1);
    }
}
