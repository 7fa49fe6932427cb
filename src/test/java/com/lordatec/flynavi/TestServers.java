package com.lordatec.flynavi;

import com.lordatec.flynavi.stubs.server.FlyNaviServer;
import com.lordatec.stubs.ga.GAServer;

import java.io.IOException;

/**
 * The replacement servers of stubs/, started once for all tests and pointed at through the app's host settings.
 * Started once because the app reads the hosts into static constants when its request classes load.
 */
public final class TestServers {
	private static FlyNaviServer api;
	private static GAServer ga;

	private TestServers() {
	}

	/** The API, geo and push replacement */
	public static synchronized FlyNaviServer api() throws IOException {
		if (api == null) {
			api = FlyNaviServer.start(0);
		}
		api.pointAppHere();
		return api;
	}

	/** The GA collect and forecast replacement */
	public static synchronized GAServer ga() throws IOException {
		if (ga == null) {
			ga = GAServer.start(0);
		}
		ga.pointGAHere();
		return ga;
	}
}
