/*
 * ServiceConnection that ServiceConnector shares across every service it binds; it only logs the
 * component class name on connect and disconnect and keeps no reference to the binder it receives.
 */
package com.lordatec.flynavi.service;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.util.Log;

final class ProxyServiceConnection implements ServiceConnection {

  final ServiceConnector connector;

  ProxyServiceConnection(ServiceConnector connector) {
    this.connector = connector;
  }

  @Override
  public final void onServiceConnected(ComponentName name, IBinder service) {
    Log.i("ProxyService", name.getClassName() + " is connected");
  }

  @Override
  public final void onServiceDisconnected(ComponentName name) {
    Log.i("ProxyService", name.getClassName() + " is Disconnected");
  }

}
