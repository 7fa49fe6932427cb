package com.lordatec.flynavi.provider;

import com.lordatec.flynavi.model.FriendLocation;

final class LocationNotifier implements Runnable {
    final boolean success;
    final FriendLocation location;
    final FriendLocationTracker tracker;

    LocationNotifier(FriendLocationTracker tracker, boolean success, FriendLocation location) {
        this.tracker = tracker;
        this.success = success;
        this.location = location;
    }

    @Override
    public void run() {
        tracker.listener.onLocationUpdated(success, location);
    }
}
