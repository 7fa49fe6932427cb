/*
 * Click handler on the record screen that uploads records when the user is logged in and otherwise
 * opens the login screen.
 */
package com.lordatec.flynavi.activity;

import android.view.View;

import com.lordatec.flynavi.account.LoginActivity;

final class RecordActionClickListener implements View.OnClickListener {

    final NaviRecordActivity activity;

    RecordActionClickListener(NaviRecordActivity recordActivity) {
        this.activity = recordActivity;
    }

    @Override
    public final void onClick(View v) {
        if (activity.isLoggedIn())
            activity.uploadRecords();
        else
            LoginActivity.start(this.activity);
    }
}
