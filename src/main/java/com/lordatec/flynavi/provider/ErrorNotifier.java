/*
 * Carries one failure from the tracker's worker thread to the callback thread: once posted to the
 * tracker's callback handler, it passes the first-query flag and the error to the tracker's
 * current listener.
 */
package com.lordatec.flynavi.provider;

final class ErrorNotifier implements Runnable {
    final boolean isFirstRequest;
    final ProviderError error;
    final FriendLocationTracker tracker;

    ErrorNotifier(FriendLocationTracker tracker, boolean isFirstRequest, ProviderError error) {
        this.tracker = tracker;
        this.isFirstRequest = isFirstRequest;
        this.error = error;
    }

    @Override
    public void run() {
        tracker.listener.onError(isFirstRequest, error);
    }
}
