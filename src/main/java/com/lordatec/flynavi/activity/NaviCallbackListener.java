/*
 * On idle, asks NaviActivity to schedule hiding its map tools through the static
 * scheduleMapToolsHide helper.
 */
package com.lordatec.flynavi.activity;

final class NaviCallbackListener
        implements IdleCallback {

    final NaviActivity activity;

    NaviCallbackListener(NaviActivity naviActivity) {
        activity = naviActivity;
    }

    @Override
    public final void onIdle() {
        NaviActivity.scheduleMapToolsHide(activity);
    }
}
