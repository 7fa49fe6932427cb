/*
 * Issues authenticated server requests about routes: a lookup of a friend's route and a location
 * upload. Each call builds a fresh NetRequestProvider, and request failures reach the caller as
 * ServiceException or AccountException.
 */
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

	/**
	 * Asks for the route info of the given friend's route and casts the reply to RealTimeResponse.
	 */
	public RealTimeResponse queryFriendRoute(final String friendId,
			final long routeId) throws ServiceException, AccountException {
		RouteQueryType queryType = RouteQueryType.routeInfo;
		RouteQueryRequest request = new RouteQueryRequest();
		request.setFriendId(friendId);
		request.setRouteId(routeId);
		request.setQueryType(queryType);
		return (RealTimeResponse) new NetRequestProvider(context).requestAuthenticated(request);
	}

	/**
	 * The shorter overloads pass null for the omitted navigation info and route, so all three send
	 * the same request type.
	 */
	public boolean uploadLocation(final RTLocation rtLocation)
			throws ServiceException, AccountException {
		return uploadLocation(rtLocation, null, null);
	}

	public boolean uploadLocation(final RTLocation rtLocation,
			final RouteSettings naviInfo) throws ServiceException,
			AccountException {
		return uploadLocation(rtLocation, naviInfo, null);
	}

	public boolean uploadLocation(final RTLocation rtLocation,
			final RouteSettings naviInfo, final Route route)
			throws ServiceException, AccountException {
		// Location, navigation info and route all go into one LocationCheckRequest, with null
		// values set as given.
		LocationCheckRequest request = new LocationCheckRequest();
		request.setLocation(rtLocation);
		request.setNaviInfo(naviInfo);
		request.setRoute(route);
		// The result is the isEnabled flag of the ToggleResponse the server returns.
		return ((ToggleResponse) new NetRequestProvider(context).requestAuthenticated(request))
				.isEnabled();
	}

}
