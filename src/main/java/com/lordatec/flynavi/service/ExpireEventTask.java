/*
 * Runnable that removes one traffic event from the manager's shared set when its posted delay runs
 * out, then broadcasts trafficEventChanged so receivers see the smaller set.
 */
package com.lordatec.flynavi.service;

import android.content.Intent;

import com.lordatec.flynavi.model.TrafficEventPOI;

final class ExpireEventTask implements Runnable {

  final TrafficEventPOI poi;

  final TrafficEventManager2 manager2;

  ExpireEventTask(TrafficEventManager2 manager2, TrafficEventPOI poi) {
    this.manager2 = manager2;
    this.poi = poi;
  }

  @Override
  public final void run() {
    manager2.trafficEvents.remove(poi);
    manager2.broadcastManager.sendBroadcast(new Intent("com.lordatec.trafficEventChanged"));
  }

}
