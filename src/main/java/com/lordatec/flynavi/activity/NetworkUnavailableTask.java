/*
 * A queue task that applies while there is no connected active network, and then shows the
 * activity's network-unavailable dialog.
 */
package com.lordatec.flynavi.activity;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

final class NetworkUnavailableTask implements ConditionalTask {

    final NaviActivity activity;

    NetworkUnavailableTask(NaviActivity naviActivity) {
        this.activity = naviActivity;
    }

    @Override
    public final boolean shouldRun() {
        ConnectivityManager manager = (ConnectivityManager) this.activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // A null NetworkInfo counts as no network, and so does one that exists but is not
        // connected, so both cases make the task run.
        if (info != null && info.isConnected())
            return false;
        return true;
    }

    @Override
    public final void execute() {
        NaviActivity.showNetUnusedDialog(this.activity);
    }
}
