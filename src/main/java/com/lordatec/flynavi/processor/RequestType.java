package com.lordatec.flynavi.processor;

/**
 * Reason a route was requested; passed to requestRouteWithNotify.
 */
public enum RequestType {
	NEW_ROUTE, // 新路线
	TMC_CHANGE, // tmc
	ROUTE_DEVIATE, // 偏航
	REQUEST_FAILED, // 请求路线失败
	ADJUST_ROAD, // 定位修正
	MODIFY_NAVI, // 改变目的地
	TMC_FROM_TBT_AUTO, // 来自自动重新选路的 tmc
	IN_NEW_CITY;
}
