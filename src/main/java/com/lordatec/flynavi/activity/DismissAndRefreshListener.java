/*
 * Click handler that closes the activity's exitDialog and then opens the navigation record dialog;
 * exitDialog must already exist when clicked.
 */
package com.lordatec.flynavi.activity;

import android.view.View;

final class DismissAndRefreshListener implements View.OnClickListener {

    final NaviActivity activity;

    DismissAndRefreshListener(NaviActivity naviActivity) {
        this.activity = naviActivity;
    }

    @Override
    public final void onClick(View v) {
        this.activity.exitDialog.dismiss();
        NaviActivity.showNaviRecordDialog(this.activity);
    }
}
