/*
 * Ties the traffic components to the lifetime of this service; binding is not supported. onCreate
 * obtains both traffic manager singletons and a NaviRouteLoader, then registers an
 * AreaTrafficReceiver on the local broadcast manager for the city-support action. It also starts
 * the navigation status, area and route singletons. The receiver reaches back into the
 * package-private manager fields to request routes and start polling for each new area. onDestroy
 * undoes all of this.
 */
package com.lordatec.flynavi.service;

import android.app.Service;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;
import android.support.v4.content.LocalBroadcastManager;

import com.lordatec.flynavi.common.util.LogUtils;
import com.lordatec.flynavi.provider.AreaTracker;
import com.lordatec.flynavi.provider.NaviStatusMonitor;
import com.lordatec.flynavi.provider.RouteReporter;

public class BackgroundService extends Service {

    /**
     * Package-private so AreaTrafficReceiver can start it with the parsed codes.
     */
    TrafficEventManager2 trafficEventManager = null;

    private LocalBroadcastManager localBroadcast = null;

    NaviRouteLoader cityTrafficManager = null;

    private AreaTrafficReceiver trafficCityReceiver = null;

    TrafficEventManager trafficIndexManager = null;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        LogUtils.debugLog("BackgroundService=onCreate");
        trafficEventManager = TrafficEventManager2.getInstance(this);
        localBroadcast = LocalBroadcastManager.getInstance(this);
        trafficIndexManager = TrafficEventManager.getInstance(this);
        cityTrafficManager = new NaviRouteLoader(this);
        if (trafficCityReceiver == null) {
            IntentFilter filter = new IntentFilter();
            filter.addAction("com.lordatec.traffic.city.support");
            trafficCityReceiver = new AreaTrafficReceiver(this);
            localBroadcast.registerReceiver(trafficCityReceiver, filter);
        }

        // 启动NaviStatusMonitor、AreaTracker、RouteReporter
        NaviStatusMonitor.getInstance(this).start();
        AreaTracker.getInstance(this).start();
        RouteReporter.getInstance(this).start();
    }

    @Override
    public void onDestroy() {
        // The receiver is unregistered before the managers are stopped, so no area broadcast can
        // restart a manager after its stop call.
        if (trafficCityReceiver != null) {
            localBroadcast.unregisterReceiver(trafficCityReceiver);
            trafficCityReceiver = null;
        }
        LogUtils.debugLog("BackgroundService=onDestroy");
        trafficEventManager.stop();
        trafficIndexManager.stop();
        // 关闭NaviStatusMonitor、AreaTracker、RouteReporter
        NaviStatusMonitor.getInstance(this).stop();
        AreaTracker.getInstance(this).stop();
        RouteReporter.getInstance(this).stop();

        super.onDestroy();
    }

}
