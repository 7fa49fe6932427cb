/*
 * Sends heartbeat frames on the "push send" looper and reschedules itself every heartbeatInterval
 * while writes succeed. A failed write disconnects and asks PushService to retry, because
 * disconnect sets stopped and ConnectTask then schedules no retry itself.
 */
package com.lordatec.flynavi.push;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

@SuppressLint("HandlerLeak")
final class SendHandler extends Handler {
	final PushConnection connection;

	public SendHandler(PushConnection connection, Looper looper) {
		super(looper);
		this.connection = connection;
	}

	@Override
	public final void handleMessage(Message message) {
		switch (message.what) {
		case 1:
			// 发送心跳
			try {
				// With no payload, encode yields 4 bytes: length 2, then the code.
				SocketMessage heartbeat = new SocketMessage();
				heartbeat.setServiceCode(3004);
				connection.channel.write(heartbeat.encode());
				connection.sendHandler.sendEmptyMessageDelayed(1, PushConnection.heartbeatInterval);
			} catch (Exception e) {
				connection.disconnect();
				// 重连
				connection.serviceHandler.sendEmptyMessageDelayed(1, PushService.retryDelay);
			}
		default:
			break;
		}
	}
}
