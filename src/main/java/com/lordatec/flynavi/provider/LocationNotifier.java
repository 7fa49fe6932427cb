/*
 * Delivers one poll result on the callback thread: the listener receives the first-query flag and
 * the location captured when the notifier was built, which can be null.
 */
package com.lordatec.flynavi.provider;

import com.lordatec.flynavi.model.FriendLocation;

final class LocationNotifier implements Runnable {
    final boolean isFirstRequest;
    final FriendLocation location;
    final FriendLocationTracker tracker;

    LocationNotifier(FriendLocationTracker tracker, boolean isFirstRequest, FriendLocation location) {
        this.tracker = tracker;
        this.isFirstRequest = isFirstRequest;
        this.location = location;
    }

    @Override
    public void run() {
        tracker.listener.onLocationUpdated(isFirstRequest, location);
    }
}
