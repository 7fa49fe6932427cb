package com.lordatec.flynavi.activity;

import com.lordatec.flynavi.provider.StateListener;

final class HomeNaviStatusListener implements StateListener {
    final HomeActivity activity;

    HomeNaviStatusListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onStateChanged(boolean hasCache, long version) {
        activity.handler.sendEmptyMessage(1);
    }
}
