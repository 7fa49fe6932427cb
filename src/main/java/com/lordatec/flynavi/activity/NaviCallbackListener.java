package com.lordatec.flynavi.activity;

final class NaviCallbackListener
        implements IdleCallback {

    final NaviActivity activity;

    NaviCallbackListener(NaviActivity naviactivity) {
        activity = naviactivity;
    }

    @Override
    public final void onIdle() {
        NaviActivity.scheduleMapToolsHide(activity);
    }
}
