/*
 * Sends registration data in the background through the alternate-token request path and routes
 * the outcome to RegisterActivity. A response is accepted only when both its result code and its
 * error code equal 1, and any other code shows a message. Transport failures show the message
 * resource chosen in the catch blocks.
 */
package com.lordatec.flynavi.activity;

import android.app.Activity;

import com.lordatec.flynavi.R;
import com.lordatec.flynavi.common.http.api.RegisterParams;
import com.lordatec.flynavi.common.http.api.RegisterRequest;
import com.lordatec.flynavi.common.net.response.RegisterResponse;
import com.lordatec.flynavi.exception.NetworkException;
import com.lordatec.flynavi.exception.ServiceException;
import com.lordatec.flynavi.provider.NetRequestProvider;
import com.lordatec.flynavi.view.dialog.LoadingTask;

final class RegisterTask extends LoadingTask {
	final RegisterActivity activity;
	
	/**
	 * Read by doError. It defaults to the generic registration error and is replaced by the
	 * network error text when a NetworkException is caught.
	 */
	private int errorResId = R.string.regist_req_other_error;
	
	public RegisterTask(RegisterActivity activity, Activity activityContext, String message) {
		super(activityContext, message);
		this.activity = activity;
	}
	
	@Override
	public final void doStuffWithResult(Object result) {
		RegisterResponse response = (RegisterResponse) result;
		// Example: result 1 with error 1 passes the response on; result 1 with any other error
		// code shows the response's own message; any other result code shows the generic error.
		if (1 == response.getResultCode()) {
			if (1 == response.getErrorCode()) {
				activity.onRegisterResult(response);
			} else {
				activity.showMessage(response.getErrorMessageRes());
			}
		} else {
			activity.showMessage(R.string.regist_req_other_error);
		}
	}

	@Override
	public final void doError() {
		activity.showMessage(errorResId);
	}
	
	@Override
	public final void doCancelled() {
		
	}

	@Override
	public final Object doInBackground(Object[] params) {
		RegisterParams registData = (RegisterParams) params[0];
		return requestRegister(registData);
	}
	
	private RegisterResponse requestRegister(RegisterParams registData) {
		RegisterResponse response = null;
		try {
			RegisterRequest request = new RegisterRequest();
			request.setParams(registData);
			NetRequestProvider provider = new NetRequestProvider(activity.getApplicationContext());
			response = (RegisterResponse) provider.requestWithAltToken(request);
		} catch (NetworkException e) {
			errorResId = R.string.net_error_net;
			e.printStackTrace();
		} catch (ServiceException e) {
			errorResId = R.string.regist_req_other_error;
			e.printStackTrace();
		} 
		// Null after either caught exception.
		return response;
	}
}
