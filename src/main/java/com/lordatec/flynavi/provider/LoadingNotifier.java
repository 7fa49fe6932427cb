/*
 * Once posted to the callback handler, tells the tracker's listener that a first location query
 * has started.
 */
package com.lordatec.flynavi.provider;

final class LoadingNotifier implements Runnable {
    final FriendLocationTracker tracker;

    LoadingNotifier(FriendLocationTracker tracker) {
        this.tracker = tracker;
    }

    @Override
    public void run() {
        tracker.listener.onLoading();
    }
}
