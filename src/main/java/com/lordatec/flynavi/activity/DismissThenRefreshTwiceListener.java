/*
 * Dialog button handler that dismisses the dialog and then ends navigation on the stored activity
 * through NaviActivity.exitNavi.
 */
package com.lordatec.flynavi.activity;

import android.content.DialogInterface;

final class DismissThenRefreshTwiceListener implements DialogInterface.OnClickListener {

    final NaviActivity activity;

    DismissThenRefreshTwiceListener(NaviActivity naviActivity) {
        this.activity = naviActivity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        NaviActivity.exitNavi(activity);
    }
}
