/*
 * Binds and unbinds the app's services through one shared ProxyServiceConnection; bindServices
 * picks services from a mask, and unbindServices releases that connection.
 */
package com.lordatec.flynavi.service;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;

public final class ServiceConnector {

  private ServiceConnection connection = new ProxyServiceConnection(this);

  public final void unbindServices(Context context) {
    // Unbinds through the single connection that every binding made by bindServices shares.
    context.unbindService(connection);
  }

  // targetSet is a bit mask selecting which services to bind
  public final void bindServices(Context context, int targetSet) {
    // Each flag is its own hex digit: 0x1 location, 0x10 TBT, 0x100 TTS, 0x1000 background. For
    // example, 0x1001 binds only LocationService and BackgroundService.
    boolean locationFlag = ((targetSet & 0x1) == 0x1);
    boolean tbtFlag = ((targetSet & 0x10) == 0x10);
    boolean ttsFlag = ((targetSet & 0x100) == 0x100);
    boolean backgroundFlag = ((targetSet & 0x1000) == 0x1000);
    if (locationFlag) {
      context.bindService(new Intent(context, LocationService.class), connection, Context.BIND_AUTO_CREATE);
    }
    if (tbtFlag) {
      context.bindService(new Intent(context, TBTService.class), connection, Context.BIND_AUTO_CREATE);
    }
    if (ttsFlag) {
      context.bindService(new Intent(context, TTSService.class), connection, Context.BIND_AUTO_CREATE);
    }
    if (backgroundFlag) {
      context.bindService(new Intent(context, BackgroundService.class), connection, Context.BIND_AUTO_CREATE);
    }
  }

}
