/*
 * Runs the LocationProvider singleton for as long as this service exists: it is started on create
 * and stopped on destroy. Each bind returns a new LocationBinder around this service.
 */
package com.lordatec.flynavi.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.lordatec.flynavi.provider.LocationProvider;

public class LocationService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return new LocationBinder(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        LocationProvider provider = LocationProvider.getInstance(this);
        provider.start();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        LocationProvider provider = LocationProvider.getInstance(this);
        provider.stop();
    }
}
