/*
 * Receiver that, on any broadcast it is registered for, pauses all offline map downloads, cancels
 * notification 22, then asks the service to start the next download.
 */
package com.lordatec.flynavi.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class OfflineMapCancelReceiver extends BroadcastReceiver {

  final OfflineMapService service;

  OfflineMapCancelReceiver(OfflineMapService service) {
    this.service = service;
  }

  @Override
  public final void onReceive(Context context, Intent intent) {
    service.pauseAllDownloads();
    service.notificationManager.cancel(22);
    service.startNextDownload();
  }

}
