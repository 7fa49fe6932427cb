/*
 * Lazily creates one AndroidHttpClient with redirect handling switched on and shares it among all
 * callers. HttpRequester gets its client here.
 */
package com.lordatec.flynavi.common.util.http;

import android.net.http.AndroidHttpClient;

import org.apache.http.impl.client.DefaultHttpClient;

public final class HttpClientHolder
{
	private static final Object lock;
	private static DefaultHttpClient defaultClient;
	private static AndroidHttpClient client;
	
	static {
		lock = new Object();
		HttpClientHolder.defaultClient = null;
		HttpClientHolder.client = null;
	}
	
	/**
	 * The null check is repeated inside the lock, so concurrent first callers create only one
	 * client. Once it exists, callers get it without taking the lock.
	 */
	public static AndroidHttpClient getClient() {
		if (HttpClientHolder.client == null) {
			synchronized (lock) {
				if (HttpClientHolder.client == null) {
					HttpClientHolder.client = AndroidHttpClient.newInstance("AndroidHttpClient");
					HttpClientHolder.client.getParams().setParameter("http.protocol.handle-redirects", true);
				}
			}
		}
		return HttpClientHolder.client;
	}
}
