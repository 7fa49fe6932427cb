package com.lordatec.flynavi.activity;

import com.lordatec.flynavi.provider.StateListener;

final class HomeStateListener implements StateListener {
    final HomeActivity activity;

    HomeStateListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onStateChanged(boolean hasCache, long version) {
        activity.handler.sendEmptyMessage(1);
    }
}
