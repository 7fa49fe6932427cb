/*
 * Posted to the main looper by TrafficEventManager.notifyListener. When it runs, it reads the
 * manager's current city name, index and update time and passes them to the listener, if one is
 * still set.
 */
package com.lordatec.flynavi.service;

final class TrafficEventNotifier implements Runnable {

    final TrafficEventManager manager;

    TrafficEventNotifier(TrafficEventManager manager) {
        this.manager = manager;
    }

    @Override
    public final void run() {
        if (this.manager.listener != null) {
            this.manager.listener.onTrafficUpdate(this.manager.cityName, this.manager.trafficIndex, this.manager.updateTime);
        }
    }
}
