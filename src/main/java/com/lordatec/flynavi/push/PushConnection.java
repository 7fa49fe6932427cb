/*
 * Owns the push socket and the state shared by three threads: the ConnectTask thread that connects
 * and reads, the "push send" HandlerThread that sends heartbeats through SendHandler, and the
 * caller of connect and disconnect. PushService drives it through connect, disconnect and
 * shutdown, while ConnectTask and SendHandler read and write its package-private fields directly.
 */
package com.lordatec.flynavi.push;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import com.lordatec.flynavi.common.util.AppVersionUtil;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.nio.channels.SocketChannel;

public final class PushConnection {
	/**
	 * 4 minutes of read silence before a heartbeat is sent.
	 */
	static long heartbeatInterval = 1000 * 60 * 4;

	Context context;
	SendHandler sendHandler;
	SocketChannel channel;
	Handler serviceHandler;
	/**
	 * Used until setCityCode replaces it; ConnectTask parses it as an int for the profile frame.
	 */
	String cityCode = "110000";
	ConnectionState state = ConnectionState.Disconnection;
	private Thread thread;
	private Looper sendLooper;
	boolean stopped;
	String tag = "wqvbqjgwhvbw";
	int channelId;
	/**
	 * ConnectTask replaces this buffer when a frame does not fit, and after each parsed frame.
	 */
	ByteBuffer readBuffer = ByteBuffer.allocate(1024);

	public PushConnection(Context context, Handler handler) {
		this.context = context.getApplicationContext();
		this.serviceHandler = handler;
		HandlerThread thread = new HandlerThread("push send");
		thread.start();

		sendLooper = thread.getLooper();
		sendHandler = new SendHandler(this, sendLooper);

		channelId = AppVersionUtil.getChannelId(context);
	}

	public final ConnectionState getState() {
		return state;
	}

	public final void setCityCode(String cityCode) {
		this.cityCode = cityCode;
	}

	public final void connect(InetSocketAddress address) {
		// A new ConnectTask starts only when no earlier one is alive; otherwise the call is
		// ignored.
		if (thread == null || !thread.isAlive()) {
			sendHandler.removeMessages(1);
			thread = new Thread(new ConnectTask(this, address));
			thread.start();
		}
	}

	public final void shutdown() {
		// After the looper quits, heartbeat messages are no longer delivered, so the object cannot
		// be reused.
		sendLooper.quit();
		disconnect();
	}

	public final void disconnect() {
		sendHandler.removeMessages(1);
		// Set before closing so that ConnectTask, whose blocking read then fails, schedules no
		// retry.
		stopped = true;
		try {
			if (channel != null) {
				channel.close();
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		if (thread != null && thread.isAlive()) {
			thread.interrupt();
		}
	}
}
