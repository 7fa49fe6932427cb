/*
 * Runs one connection lifetime on its own thread: it opens a blocking socket, sends a profile
 * frame, then reads length-prefixed frames until end of stream, an error or a stop, broadcasting
 * each decoded SocketMessage. Incoming data postpones the SendHandler heartbeat, so heartbeats go
 * out only after heartbeatInterval of silence. On exit it closes the channel and, unless
 * disconnect set stopped, asks PushService to retry after retryDelay.
 */
package com.lordatec.flynavi.push;

import android.content.Intent;

import com.lordatec.message.Profile;
import com.lordatec.message.ProfileBuilder;
import com.lordatec.flynavi.common.util.AppVersionUtil;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.nio.channels.SocketChannel;

final class ConnectTask implements Runnable {
	final PushConnection connection;
	private InetSocketAddress address;

	public ConnectTask(PushConnection connection, InetSocketAddress address) {
		super();
		this.connection = connection;
		this.address = address;
	}

	@Override
	public final void run() {
		try {
			connection.state = ConnectionState.Connecting;
			connection.stopped = false;
			connection.channel = SocketChannel.open();
			connection.channel.configureBlocking(true);
			if (connection.channel.connect(address)) {
				connection.state = ConnectionState.Connection;
				// Message 2 makes PushHandler reset the retry count and delay.
				connection.serviceHandler.sendEmptyMessage(2);

				ProfileBuilder builder = Profile.newBuilder();
				builder.setTag(connection.tag);
				builder.setPageCount(connection.channelId);
				// A non-numeric city code throws here; the catch then ends the task, and the retry
				// path below runs.
				builder.setOffset(Integer.valueOf(connection.cityCode));
				builder.setLimit(Integer.valueOf("1000"));
				builder.setTimeoutTo1000();
				builder.setName(AppVersionUtil.getVersionName(connection.context));

				byte[] profile = builder.build().toByteArray();
				SocketMessage profileMessage = new SocketMessage();
				profileMessage.setServiceCode(3001);
				profileMessage.setData(profile);
				connection.channel.write(profileMessage.encode());

				connection.readBuffer.clear();
				int readLength;
				while (!connection.stopped) {
					readLength = connection.channel.read(connection.readBuffer);
					if (readLength == -1)
						break;

					connection.sendHandler.removeMessages(1);

					ByteBuffer buffer = connection.readBuffer;
					while (true) {
						int pos = buffer.position();
						int lim = buffer.limit();

						if (pos < Short.SIZE / Byte.SIZE) {
							// 头不完整，跳出循环等下一次读
							break;
						} else {
							buffer.flip(); // limit = position; position = 0;
							int l = buffer.getShort(); // position = 2
							// lim is the limit before the flip, normally the capacity. Example:
							// with the 1024-byte buffer and l = 2000, 1024 < 2002, so the buffered
							// bytes are copied into a 2002-byte buffer that can hold the whole
							// frame.
							if (lim < l + Short.SIZE / Byte.SIZE) {// 缓冲区放不下整条消息，扩容
								buffer.limit(pos);
								buffer.position(0);
								connection.readBuffer = ByteBuffer.allocate(l + Short.SIZE / Byte.SIZE).put(buffer);
								break;
							} else {// 缓冲区放得下整条消息
								// pos counts the buffered bytes; a frame needs its 2 length bytes
								// plus l, where l covers the service code and the payload.
								if (pos >= l + Short.SIZE / Byte.SIZE) {
									byte[] msgData = new byte[l];
									buffer.get(msgData);

									// decode expects the buffer to start at the service code, so
									// the length prefix read above is not passed on.
									SocketMessage message = SocketMessage.decode(ByteBuffer.wrap(msgData));
									Intent intent = new Intent("com.lordatec.pushMessage");
									intent.putExtra("socketMessage", message);
									connection.context.sendBroadcast(intent);

									// Leftover bytes of the next frame move to a fresh buffer of
									// at least 1024 bytes, and the loop tries to parse another
									// frame from them.
									connection.readBuffer = ByteBuffer.allocate(Math.max(buffer.remaining(), 1024)).put(buffer);
									buffer = connection.readBuffer;
								} else {
									// The frame is incomplete, so position and limit are restored
									// and the next read appends after the bytes already held.
									buffer.limit(lim);
									buffer.position(pos);
									break;
								}
							}
						}
					}
					connection.sendHandler.sendEmptyMessageDelayed(1, PushConnection.heartbeatInterval);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// 取消发送心跳
			connection.sendHandler.removeMessages(1);
			if (connection.channel != null) {
				try {
					connection.channel.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}

		// When disconnect set stopped, no retry is scheduled here; SendHandler schedules its own
		// after a failed heartbeat.
		if (!connection.stopped) {
			connection.serviceHandler.sendEmptyMessageDelayed(1, PushService.retryDelay);
		}
		// The state becomes Disconnection only after cleanup and retry scheduling, so
		// connectIfReady cannot start a new lookup while this attempt is closing.
		connection.state = ConnectionState.Disconnection;
	}

}
