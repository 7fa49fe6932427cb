/*
 * Process-wide holder of the live traffic event set for one city and province. start creates a
 * handler thread and posts PollTask, which fetches events and reschedules itself, while
 * ExpireEventTask later removes each event. Changing the city or province resets versionId,
 * empties the set, broadcasts a change and restarts polling. stop quits the looper and clears all
 * of this state. Both tasks read and write the package fields directly.
 */
package com.lordatec.flynavi.service;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;

import com.lordatec.flynavi.exception.ServiceException;
import com.lordatec.flynavi.model.TrafficEventDetail;
import com.lordatec.flynavi.model.TrafficEventPOI;
import com.lordatec.flynavi.provider.RemoteProvider;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public final class TrafficEventManager2 {

  int cityCode = -1;

  int provinceCode = -1;

  Context appContext;

  /**
   * Synchronized because the handler thread adds and removes events while other threads read;
   * iterating it still needs a lock on the set itself.
   */
  final Set<TrafficEventPOI> trafficEvents = Collections.synchronizedSet(new HashSet<TrafficEventPOI>());

  volatile Handler handler;

  private HandlerThread handlerThread;

  private volatile Looper looper;

  Long versionId = null;

  private boolean started = false;

  private PollTask pollTask;

  LocalBroadcastManager broadcastManager;

  private static TrafficEventManager2 instance = null;

  private TrafficEventManager2(Context context) {
    appContext = context.getApplicationContext();
    pollTask = new PollTask(this);
    broadcastManager = LocalBroadcastManager.getInstance(context);
  }

  public static synchronized TrafficEventManager2 getInstance(Context context) {
    if (instance == null) {
      instance = new TrafficEventManager2(context);
    }
    return instance;
  }

  /**
   * Fetches the detail only when the event has none yet and stores it on the event, so later calls
   * return the stored detail without a request.
   */
  public final synchronized TrafficEventDetail resolveDetail(TrafficEventPOI event) throws ServiceException {
    TrafficEventDetail detail = event.getTrafficEventDetail();
    if (detail == null) {
      RemoteProvider provider = new RemoteProvider(appContext);
      detail = provider.queryDetail(event.getEventId());
      event.setTrafficEventDetail(detail);
    }
    return detail;
  }

  public final Set<TrafficEventPOI> getTrafficEvents() {
    return trafficEvents;
  }

  public final synchronized void start(int cityCode, int provinceCode) {
    boolean needKickOff = true;
    if (!started) {
      // stop nulls the thread, so a restart after stop builds a new thread, looper and handler.
      if (handlerThread == null) {
        handlerThread = new HandlerThread("TrafficEventRTService");
        handlerThread.start();
        looper = handlerThread.getLooper();
        handler = new Handler(looper);
      }
    } else {
      if (this.provinceCode == provinceCode && this.cityCode == cityCode) {
        needKickOff = false;
      } else {
        // Removing the queued poll before the repost below avoids a second pending poll that still
        // carries the old codes.
        versionId = null;
        this.provinceCode = -1;
        this.cityCode = -1;
        trafficEvents.clear();
        broadcastManager.sendBroadcast(new Intent("com.lordatec.trafficEventChanged"));
        handler.removeCallbacks(pollTask);
      }
    }
    this.provinceCode = provinceCode;
    this.cityCode = cityCode;
    if (needKickOff) {
      handler.post(pollTask);
    }
    started = true;
  }

  public final synchronized void stop() {
    started = false;
    versionId = null;
    provinceCode = -1;
    cityCode = -1;
    trafficEvents.clear();
    if (handlerThread != null) {
      // Quitting the looper drops queued polls and expiry tasks, and with the handler null a
      // running PollTask does not reschedule itself.
      looper.quit();
      looper = null;
      handlerThread = null;
      handler = null;
    }
  }

}
