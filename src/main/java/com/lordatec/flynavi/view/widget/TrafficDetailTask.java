/*
 * Loading task that resolves a TrafficEventPOI into its TrafficEventDetail through
 * TrafficEventManager2 in the background. It then hands either the detail or an error message
 * resource to a TrafficDetailCallback.
 */
package com.lordatec.flynavi.view.widget;

import android.app.Activity;

import com.lordatec.flynavi.R;
import com.lordatec.flynavi.exception.NetworkException;
import com.lordatec.flynavi.exception.ServiceException;
import com.lordatec.flynavi.model.TrafficEventDetail;
import com.lordatec.flynavi.model.TrafficEventPOI;
import com.lordatec.flynavi.service.TrafficEventManager2;
import com.lordatec.flynavi.view.dialog.LoadingTask;

final class TrafficDetailTask extends LoadingTask {
	private TrafficEventManager2 service;
	private TrafficDetailCallback callback;
	/**
	 * Starts as the service error message and is overwritten by whichever exception doInBackground
	 * catches.
	 */
	private int errorRes = R.string.get_traffic_detail_service_error;

	public TrafficDetailTask(Activity activity, String message, TrafficDetailCallback callback) {
		super(activity, message);
		service = TrafficEventManager2.getInstance(activity);
		this.callback = callback;
	}

	@Override
	public void doError() {
		callback.onError(errorRes);
	}

	@Override
	public Object doInBackground(Object... params) {
		try {
			TrafficEventDetail detail = service.resolveDetail((TrafficEventPOI) params[0]);
			return detail;
		}
		catch (ServiceException e) {
			errorRes = R.string.get_traffic_detail_service_error;
			e.printStackTrace();
		}
		catch (NetworkException e) {
			errorRes = R.string.get_traffic_detail_net_error;
			e.printStackTrace();
		}
		
		// Both caught exceptions end here and return null. Other exceptions are not caught,
		// including a ClassCastException when params[0] is not a TrafficEventPOI.
		return null;
	}

	@Override
	public void doStuffWithResult(Object result) {
		callback.onDetailLoaded((TrafficEventDetail) result);
	}
}
