/*
 * A queue task whose condition always holds, so when it is reached it always shows the disclaimer
 * dialog on the navigation activity.
 */
package com.lordatec.flynavi.activity;

final class AlwaysReadyTask implements ConditionalTask {

    final NaviActivity activity;

    AlwaysReadyTask(NaviActivity naviActivity) {
        this.activity = naviActivity;
    }

    @Override
    public final boolean shouldRun() {
        return true;
    }

    @Override
    public final void execute() {
        NaviActivity.showDisclaimerDialog(this.activity);
    }
}
