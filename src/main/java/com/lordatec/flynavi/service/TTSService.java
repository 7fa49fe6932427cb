/*
 * Keeps the TTSProvider singleton running for the service's lifetime: it is started on create and
 * shut down on destroy. Every bind returns a new TTSBinder wrapping this service.
 */
package com.lordatec.flynavi.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.lordatec.flynavi.provider.TTSProvider;

public class TTSService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return new TTSBinder(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        TTSProvider provider = TTSProvider.getInstance(this);
        provider.start();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        TTSProvider provider = TTSProvider.getInstance(this);
        provider.shutdown();
    }
}
