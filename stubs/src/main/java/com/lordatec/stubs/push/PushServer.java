/*
 * Replacement for the FlyNavi push server (a TCP server that can't be had here), for runs and tests on 127.0.0.1.
 * Frames both ways: [u16 length][u16 service code][payload XOR 0x6E], length = 2 + payload length (push/SocketMessage).
 * 3001 login (Client = message/Profile; CityId = offset) -> 3002 Request{Content "1"} (go on), then the messages queued
 * for that city as 3003 BriefList (= message/Batch of MsgInfo); 3004 heartbeat -> 3004; stopAll() sends 3005 (stop).
 * Messages are queued by the caller (queue); a client logged in for the city gets them at once, others at their login.
 */
package com.lordatec.stubs.push;

import com.google.protobuf.MessageLite;
import com.lordatec.message.Batch;
import com.lordatec.message.BatchBuilder;
import com.lordatec.message.MsgInfo;
import com.lordatec.message.Profile;
import com.lordatec.message.Request;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public final class PushServer {

	private final ServerSocket serverSocket;
	/** 城市代码 -> 尚未送出的消息 */
	private final Map<String, List<MsgInfo>> queued = new HashMap<String, List<MsgInfo>>();
	private final List<Client> clients = new CopyOnWriteArrayList<Client>();

	private PushServer(ServerSocket serverSocket) {
		this.serverSocket = serverSocket;
	}

	/** Listens on 127.0.0.1:port (0 = a free port); the port is getPort(). */
	public static PushServer start(int port) throws IOException {
		final PushServer server = new PushServer(new ServerSocket(port, 50, InetAddress.getByName("127.0.0.1")));
		Thread acceptor = new Thread(new Runnable() {
			@Override
			public void run() {
				server.acceptLoop();
			}
		}, "push server");
		acceptor.setDaemon(true);
		acceptor.start();
		return server;
	}

	public int getPort() {
		return serverSocket.getLocalPort();
	}

	/** The "host:port" the API server gives for ServerAddressRequest. */
	public String getAddress() {
		return "127.0.0.1:" + getPort();
	}

	public void queue(String cityCode, MsgInfo info) {
		synchronized (queued) {
			List<MsgInfo> list = queued.get(cityCode);
			if (list == null) {
				list = new ArrayList<MsgInfo>();
				queued.put(cityCode, list);
			}
			list.add(info);
		}
		for (Client client : clients) {
			if (cityCode.equals(client.cityCode)) {
				client.deliver();
			}
		}
	}

	/** Tells every connected client to stop its push service (3005). */
	public void stopAll() {
		for (Client client : clients) {
			client.send(3005, null);
		}
	}

	public void stop() {
		try {
			serverSocket.close();
		} catch (IOException e) {
			// closing anyway
		}
		for (Client client : clients) {
			client.close();
		}
	}

	private void acceptLoop() {
		while (!serverSocket.isClosed()) {
			try {
				final Client client = new Client(serverSocket.accept());
				clients.add(client);
				Thread reader = new Thread(new Runnable() {
					@Override
					public void run() {
						client.readLoop();
						clients.remove(client);
					}
				}, "push client");
				reader.setDaemon(true);
				reader.start();
			} catch (IOException e) {
				return;
			}
		}
	}

	private final class Client {
		final Socket socket;
		final DataOutputStream out;
		volatile String cityCode;

		Client(Socket socket) throws IOException {
			this.socket = socket;
			this.out = new DataOutputStream(socket.getOutputStream());
		}

		void readLoop() {
			try {
				DataInputStream in = new DataInputStream(socket.getInputStream());
				while (true) {
					int length = in.readUnsignedShort();
					int code = in.readUnsignedShort();
					byte[] payload = new byte[length - 2];
					in.readFully(payload);
					xor(payload);
					if (code == 3001) {
						Profile login = (Profile) Profile.PARSER.parseFrom(payload);
						cityCode = String.valueOf(login.getOffset());
						send(3002, Request.newBuilder().setContent("1").build());
						deliver();
					} else if (code == 3004) {
						send(3004, null);
					}
				}
			} catch (IOException e) {
				close();
			}
		}

		void deliver() {
			BatchBuilder batch = Batch.newBuilder();
			synchronized (queued) {
				List<MsgInfo> list = queued.remove(cityCode);
				if (list == null) {
					return;
				}
				for (MsgInfo info : list) {
					batch.addItems(info);
				}
			}
			send(3003, batch.build());
		}

		synchronized void send(int code, MessageLite message) {
			byte[] payload = message == null ? new byte[0] : message.toByteArray();
			xor(payload);
			try {
				out.writeShort(2 + payload.length);
				out.writeShort(code);
				out.write(payload);
				out.flush();
			} catch (IOException e) {
				close();
			}
		}

		void close() {
			try {
				socket.close();
			} catch (IOException e) {
				// closing anyway
			}
		}
	}

	static void xor(byte[] bytes) {
		for (int i = 0; i < bytes.length; i++) {
			bytes[i] = (byte) (bytes[i] ^ 0x6e);
		}
	}
}
