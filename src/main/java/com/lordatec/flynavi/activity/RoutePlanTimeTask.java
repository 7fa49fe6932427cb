/*
 * Asks the route provider, with no progress dialog, for travel times of one route type at two
 * future moments, and passes them to RoutePlanActivity.showRouteTimes. The status argument is 1
 * with both values when entries came back, 2 with nulls when the map is empty, and 3 from doError.
 */
package com.lordatec.flynavi.activity;

import android.app.Activity;

import com.lordatec.flynavi.common.net.response.TimedMapResponse;
import com.lordatec.flynavi.exception.NetworkException;
import com.lordatec.flynavi.exception.ServiceException;
import com.lordatec.flynavi.model.POI;
import com.lordatec.flynavi.view.dialog.LoadingTask;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class RoutePlanTimeTask extends LoadingTask {
	final RoutePlanActivity activity;
	
	/**
	 * Set in queryRouteTimes and used again as map keys in doStuffWithResult, so a result must be
	 * handled after the query that produced it.
	 */
	private Date departureTime;
	private Date arrivalTime;
	
	private int routeType;
	
	public RoutePlanTimeTask(RoutePlanActivity activity,
			Activity context, int routeType) {
		super(context, "");
		this.activity = activity;
		setShowProgressDialog(false);
		this.routeType = routeType;
	}
	
	@SuppressWarnings("unchecked")
	@Override
	public final void doStuffWithResult(Object result) {
		Map<Date, Long> map = (Map<Date, Long>) result;
		if (map.size() > 0) {
			RoutePlanActivity.showRouteTimes(activity, 1, routeType, map.get(departureTime), map.get(arrivalTime));
		} else {
			RoutePlanActivity.showRouteTimes(activity, 2, routeType, null, null);
		}
	}
	
	@Override
	public final void doError() {
		RoutePlanActivity.showRouteTimes(activity, 3, routeType, null, null);
	}

	@Override
	public final Object doInBackground(Object[] params) {
		POI start = (POI) params[0];
		POI end = (POI) params[1];
		return queryRouteTimes(start, end);
	}
	
	@SuppressWarnings("unchecked")
	private Map queryRouteTimes(POI start, POI end) {
		Map map = null;
		try {
			// Example: at time T, the two requested moments are T + 600000 ms and T + 1200000 ms.
			departureTime = new Date(System.currentTimeMillis() + 10 * 60 * 1000);
			arrivalTime = new Date(System.currentTimeMillis() + 20 * 60 * 1000);
			List<Date> times = new ArrayList<Date>(2);
			times.add(departureTime);
			times.add(arrivalTime);
			TimedMapResponse response = activity.routeProvider.queryRouteTimes(start, end, times, routeType);
			// A response that is not enabled yields an empty map, which leads to status 2. A
			// caught exception leaves the map null.
			map = response.isEnabled() ? response.getEntries() : new HashMap();
		} catch (ServiceException e) {
		} catch (NetworkException e) {
		}
		return map;
	}
}
