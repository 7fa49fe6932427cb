/*
 * Tracks connectivity for PushService. A usable network resets the retry backoff to 15 seconds and
 * tries to connect, while loss of network drops the connection and cancels pending retries.
 */
package com.lordatec.flynavi.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.lordatec.flynavi.common.util.PathConfig;

final class NetworkChangeReceiver extends BroadcastReceiver {
	final PushService service;

	NetworkChangeReceiver(PushService service) {
		this.service = service;
	}

	@Override
	public final void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		if (action.equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
			ConnectivityManager connectivityManager = (ConnectivityManager) service.getSystemService(Context.CONNECTIVITY_SERVICE);

			NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();
			if (activeNetInfo != null && activeNetInfo.isAvailable()) {
				// Cancels a pending retry so that the reset delay applies to the next attempt.
				service.handler.removeMessages(1);
				String msg = "当前网络正常名称：" + activeNetInfo.getTypeName() + "重置重试次数";
				PathConfig.release();
				PushService.retryDelay = 15 * 1000;
				service.retryCount = 0;
				service.networkAvailable = true;
				service.connectIfReady();
			} else {
				// 可能是因为禁用网络等等情况
				PathConfig.release();
				// disconnect sets stopped, so the closing ConnectTask schedules no retry of its
				// own.
				service.connection.disconnect();
				service.networkAvailable = false;
				service.handler.removeMessages(1);
			}
		}
	}
}
