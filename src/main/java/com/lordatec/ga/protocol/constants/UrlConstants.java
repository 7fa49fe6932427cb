/*
 * Builds the full endpoint URLs for two servers. Login, logout, event reporting and record
 * collection go to the collect host. Location-code speed queries and both forecast modes go to the
 * forecast host.
 */
package com.lordatec.ga.protocol.constants;

public class UrlConstants {

	// 采集服务器与预测服务器（"主机:端口"），由系统属性设置
	private static final String URL_APP_SERVER = "http://" + System.getProperty("flynavi.ga.collect.host", "collect.example");

	/**
	 * This host serves only the last three URLs, the road speed query and the two forecast
	 * endpoints.
	 */
	private static final String URL_APP_SERVER1 = "http://" + System.getProperty("flynavi.ga.forecast.host", "forecast.example");

	// 登陆请求的URL
	public static final String URL_LOGIN = URL_APP_SERVER + "/gather/business/common/getToken.htm";
	// 登出请求的URL
	public static final String URL_LOGOUT = URL_APP_SERVER + "/gather/business/common/clearToken.htm";

	// 事件上报请求的URL
	public static final String URL_POST_EVENT = URL_APP_SERVER + "/gather/business/common/record.htm";

	// POI搜索记录请求的URL
	public static final String URL_POI_COLLECT = URL_APP_SERVER + "/gather/business/custom/poiSearchRecord.htm";
	// 路线规划记录请求的URL
	public static final String URL_RPR_COLLECT = URL_APP_SERVER + "/gather/business/custom/roadPlanRecord.htm";
	// 导航起终点记录的URL
	public static final String URL_NAVI_RECORD_COLLECT = URL_APP_SERVER + "/gather/business/custom/naviStart2EndRecord.htm";
	// 导航轨迹记录的URL
	public static final String URL_NAVI_TRACE_COLLECT = URL_APP_SERVER + "/gather/business/custom/naviLocusRecord.htm";

	// 位置编码速度查询的URL
	public static final String URL_LOCATION_CODE_QUERY = URL_APP_SERVER1 + "/gather/business/road/getLdsSpeedByTimes.htm";
	// 高速路模式预测的URL
	public static final String URL_MAIN_ROUTE_FORECAST = URL_APP_SERVER1 + "/gather/business/road/mainRoadForecast.htm";
	// 城市模式预测的URL
	public static final String URL_ROUTE_FORECAST = URL_APP_SERVER1 + "/gather/business/road/roadForecast.htm";

}
