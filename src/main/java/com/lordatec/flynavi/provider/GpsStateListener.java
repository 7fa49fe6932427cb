/*
 * Reacts to screen and idle-time changes from NaviStatusMonitor by starting and stopping the
 * owner's GPS and network (LBS) requests. It reads and writes the owner's package-private fields
 * directly.
 */
package com.lordatec.flynavi.provider;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

final class GpsStateListener implements StateListener {
	final LocationProvider owner;
	private boolean negativeSignalNotified;

	GpsStateListener(LocationProvider owner) {
		this.owner = owner;
		// Starts as true, so the first stale fix sends one negativeGPS broadcast. It is re-armed
		// only after a fresh fix is seen.
		this.negativeSignalNotified = true;
	}

	@Override
	public final void onStateChanged(boolean isScreenOn, long idleMs) {
		if (isScreenOn) {
			if (idleMs == 0L) {
				owner.startGps();
				owner.startLbs();
			} else {
				// A fix is stale when there is none or it is 5000 ms old or more. In that case
				// network location fills in; otherwise network location is stopped.
				if (owner.lastGpsLocation == null || (System.currentTimeMillis() - owner.lastGpsLocation.getTime() >= 5000L)) {
					if (negativeSignalNotified) {
						LocalBroadcastManager.getInstance(owner.context).sendBroadcast(new Intent("com.lordatec.negativeGPS"));
						negativeSignalNotified = false;
					}
					owner.startLbs();
				} else {
					owner.stopLbs();
					negativeSignalNotified = true;
				}

				owner.startGps();
			}
		} else {
			if (idleMs == 0L) {
				owner.stopLbs();
			} else {
				// With the screen off, GPS is dropped only when navigation is not running and idle
				// time has reached 900000 ms. Nulling locationManager makes startGps fetch it
				// again.
				if (!(NaviStatusMonitor.getInstance(owner.context).isNaviRunning() || idleMs < 900000L)) {
					if (owner.gpsRequesting) {
						owner.locationManager.removeUpdates(owner.gpsListener);
						owner.locationManager = null;
						owner.gpsRequesting = false;
					}
				}
			}
		}
	}
}
