package com.lordatec.flynavi.common.net.request;

/**
 * 查询好友位置时的内容：只要位置，或位置加导航信息和路线
 */
public enum RouteQueryType {
	location(1), routeInfo(2);

	final int value;

	private RouteQueryType(int value) {
		this.value = value;
	}
}
