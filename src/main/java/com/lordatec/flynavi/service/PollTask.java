/*
 * Polls the server for traffic events in the manager's current province and city, passing
 * versionId so each accepted reply advances it to the reply's since time. Each event that has a
 * delay gets an ExpireEventTask posted on the manager's handler, and the events are added to the
 * shared set after a change broadcast. The task then reposts itself on the same handler, so
 * polling continues until stop clears the handler.
 */
package com.lordatec.flynavi.service;

import android.content.Intent;

import com.lordatec.flynavi.common.net.response.GetTrafficEventResponse;
import com.lordatec.flynavi.model.ConfigKey;
import com.lordatec.flynavi.model.TrafficEventPOI;
import com.lordatec.flynavi.provider.NavigationHelper;
import com.lordatec.flynavi.provider.RemoteProvider;

import java.util.List;

final class PollTask implements Runnable {

  final TrafficEventManager2 manager2;

  PollTask(TrafficEventManager2 manager2) {
    this.manager2 = manager2;
  }

  @Override
  public final void run() {
    try {
      RemoteProvider provider = new RemoteProvider(manager2.appContext);
      GetTrafficEventResponse response = provider.queryTrafficEvents(manager2.provinceCode, manager2.cityCode,
          manager2.versionId);
      // Result code 1 is the only accepted reply; a null reply or any other code changes nothing
      // here, but the poll is still rescheduled below.
      if (response != null && response.getResultCode() == 1) {
        manager2.versionId = response.getSinceTime();
        List<TrafficEventPOI> events = response.getTrafficEventList();
        if (events != null && events.size() > 0) {
          for (TrafficEventPOI event : events) {
            Long interval = event.getDelayTime();
            if (interval != null && manager2.handler != null) {
              manager2.handler.postDelayed(new ExpireEventTask(manager2, event), interval);
            }
          }
        }
        manager2.broadcastManager.sendBroadcast(new Intent("com.lordatec.trafficEventChanged"));
        manager2.trafficEvents.addAll(events);
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    if (manager2.handler != null) {
      NavigationHelper helper = new NavigationHelper(manager2.appContext);
      String interval = helper.getUrlForItem(ConfigKey.TrafficEventReqFrequency);
      int intervalNumeric = Integer.valueOf(interval);
      // configured interval is in minutes, defaulting to 2
      int coefficient = intervalNumeric <= 0 ? 2 : intervalNumeric;
      // For a configured value of 5, the next poll is posted after 5 * 60 * 1000 = 300000 ms.
      manager2.handler.postDelayed(this, coefficient * 60L * 1000L);
    }
  }

}
