package com.lordatec.flynavi.provider;

import android.content.Context;

import com.lordatec.flynavi.common.net.request.LocationCheckRequest;
import com.lordatec.flynavi.common.net.request.RouteQueryRequest;
import com.lordatec.flynavi.common.net.request.RouteQueryType;
import com.lordatec.flynavi.common.net.response.RealTimeResponse;
import com.lordatec.flynavi.common.net.response.ToggleResponse;
import com.lordatec.flynavi.exception.AccountException;
import com.lordatec.flynavi.exception.ServiceException;
import com.lordatec.flynavi.model.RTLocation;
import com.lordatec.flynavi.model.Route;
import com.lordatec.flynavi.model.RouteSettings;

/**
 * 路况查询模块
 * <p>
 * 封装路况查询接口。
 * </p>
 * 
 */
public final class RouteQuery {

	private Context context = null;

	public RouteQuery(final Context context) {
		this.context = context.getApplicationContext();
	}

	public RealTimeResponse queryRoute(final String routeId,
			final long timestamp) throws ServiceException, AccountException {
		RouteQueryType queryType = RouteQueryType.routeInfo;
		RouteQueryRequest request = new RouteQueryRequest();
		request.setRouteId(routeId);
		request.setTimestamp(timestamp);
		request.setQueryType(queryType);
		return (RealTimeResponse) new NetRequestProvider(context).requestAuthenticated(request);
	}

	public boolean checkLocation(final RTLocation rtLocation)
			throws ServiceException, AccountException {
		return checkLocation(rtLocation, null, null);
	}

	public boolean checkLocation(final RTLocation rtLocation,
			final RouteSettings trafficSettings) throws ServiceException,
			AccountException {
		return checkLocation(rtLocation, trafficSettings, null);
	}

	public boolean checkLocation(final RTLocation rtLocation,
			final RouteSettings trafficSettings, final Route route)
			throws ServiceException, AccountException {
		LocationCheckRequest httpPost = new LocationCheckRequest();
		httpPost.setLocation(rtLocation);
		httpPost.setSettings(trafficSettings);
		httpPost.setRoute(route);
		return ((ToggleResponse) new NetRequestProvider(context).requestAuthenticated(httpPost))
				.isEnabled();
	}

}
