/*
 * Handles PushService control messages: 1 retries a connection with a growing delay, 2 resets the
 * backoff after a successful connect, and 3 stops the service.
 */
package com.lordatec.flynavi.push;

import android.os.Handler;
import android.os.Message;

final class PushHandler extends Handler {
	final PushService service;

	PushHandler(PushService service) {
		this.service = service;
	}

	@Override
	public final void handleMessage(Message m) {
		switch (m.what) {
		case 1:
			// 断线重联
			if (service.retryCount < 10) {
				service.retryCount++;
				// Example: starting from 15000 ms, retries 1, 2 and 3 raise the delay to 30000,
				// 60000 and 105000 ms; after ten retries it stays at 840000 ms until reset.
				PushService.retryDelay += service.retryCount * 1000 * 15;
				service.connectIfReady();
			} else {
				// 连接服务器错误
				service.connectIfReady();
			}
			break;
		case 2:
			// 重置
			PushService.retryDelay = 1000 * 15;
			service.retryCount = 0;
			break;
		case 3:
			service.stopSelf();
			break;

		default:
			break;
		}
	}
}
