/*
 * Looks up the push server address through ApiCaller and, when one comes back, starts a
 * PushConnection if none is running. A failed lookup yields null, which schedules a retry on
 * PushService's handler after retryDelay instead of connecting.
 */
package com.lordatec.flynavi.push;

import com.lordatec.flynavi.exception.NetworkException;
import com.lordatec.flynavi.exception.ServiceException;
import com.lordatec.flynavi.common.http.api.ServerAddressRequest;
import com.lordatec.flynavi.common.http.exec.ApiCaller;
import com.lordatec.flynavi.common.net.response.ServerAddressResponse;
import com.lordatec.flynavi.common.util.BackgroundTask;

import java.net.InetSocketAddress;

final class FetchAddressTask extends BackgroundTask {
	final PushService service;

	FetchAddressTask(PushService service) {
		this.service = service;
	}

	private InetSocketAddress fetchAddress() {
		InetSocketAddress address = null;
		service.getApplicationContext();
		ApiCaller apiCaller = new ApiCaller();
		try {
			ServerAddressResponse response = (ServerAddressResponse) apiCaller.call(new ServerAddressRequest());
			// Network and service errors are logged and leave address null.
			address = response.getAddress();
		} catch (NetworkException e) {
			e.printStackTrace();
		} catch (ServiceException e) {
			e.printStackTrace();
		}
		return address;
	}

	@Override
	protected final Object doInBackground(Object[] params) {
		return fetchAddress();
	}

	@Override
	protected final void onPostExecute(Object result) {
		InetSocketAddress address = (InetSocketAddress) result;
		if (address == null) {
			// 连接错误
			service.handler.sendEmptyMessageDelayed(1, PushService.retryDelay);
		} else {
			// Connecting is skipped when a connection is already starting or up.
			if (service.connection.getState() == ConnectionState.Disconnection) {
				service.connection.connect(address);
			}
		}
	}
}
