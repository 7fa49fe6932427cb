/*
 * Counts location fixes that arrive in an unbroken run and writes the count into the owning
 * CheckConditionTask, whose background loop polls gpsCount to decide when GPS is steady.
 */
package com.lordatec.flynavi.processor;

import android.location.Location;

import com.lordatec.flynavi.provider.LocationObserver;

class CheckConditionLocationObserver implements LocationObserver {
    final CheckConditionTask task;

    CheckConditionLocationObserver(CheckConditionTask task) {
        this.task = task;
    }
    @Override
    public void onLocationChanged(Location location) {
        if (location != null) {
            long currentTime = location.getTime();
            // A fix no more than 1200 ms after the previous one extends the run, and a longer gap
            // resets it to 0. While lastGpsTime still holds Long.MIN_VALUE, the subtraction wraps
            // to a negative number for any positive fix time, so the first fix counts.
            if (currentTime - task.lastGpsTime <= 1200L) {
                task.gpsCount++;
            } else {
                task.gpsCount = 0;
            }
            task.lastGpsTime = currentTime;
        }
    }
}
