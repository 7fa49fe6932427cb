/*
 * Idle callback that starts navigation on the activity's processor once the task queue has
 * emptied.
 */
package com.lordatec.flynavi.activity;

public final class StartNaviCallback implements IdleCallback {

    final NaviActivity activity;

    public StartNaviCallback(NaviActivity naviActivity) {
        this.activity = naviActivity;
    }

    @Override
    public final void onIdle() {
        this.activity.naviProcessor.startNavi();
    }
}
