package com.lordatec.flynavi.provider;

final class ErrorNotifier implements Runnable {
    final boolean success;
    final ProviderError error;
    final FriendLocationTracker tracker;

    ErrorNotifier(FriendLocationTracker tracker, boolean success, ProviderError error) {
        this.tracker = tracker;
        this.success = success;
        this.error = error;
    }

    @Override
    public void run() {
        tracker.listener.onError(success, error);
    }
}
