/*
 * Dialog button handler that only dismisses the dialog; the stored activity is never used.
 */
package com.lordatec.flynavi.activity;

import android.content.DialogInterface;

final class DismissOnlyListener implements DialogInterface.OnClickListener {

    final NaviActivity activity;

    DismissOnlyListener(NaviActivity naviActivity) {
        this.activity = naviActivity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
