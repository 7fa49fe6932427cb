package com.lordatec.flynavi.common.http.api;

import com.lordatec.flynavi.common.net.request.ApiRequest;

/**
 * 新接口的地址。与旧接口（{@link ApiRequest}）内容相同的接口用同一个地址，由同一台服务器
 * （RTApplication.getServerHost()）应答；旧接口中没有的，按旧接口的命名方式另定。
 */
final class ApiPaths {
	static final String SYNC = ApiRequest.getResUrl;
	static final String MESSAGE_LIST = ApiRequest.getDynListUrl;
	static final String MESSAGE_DETAIL = ApiRequest.getDynByIdUrl;
	static final String LOGOUT = ApiRequest.logoutUrl;
	static final String USER_DETAIL = ApiRequest.getUserDetailUrl;
	static final String REGISTER = ApiRequest.registUrl;
	static final String UPDATE_USER = ApiRequest.updateUserUrl;
	static final String UPLOAD_IMAGE = ApiRequest.uploadImageUrl;
	static final String FAVOR_UPLOAD = ApiRequest.addPoiUrl;
	static final String FAVOR_DOWNLOAD = ApiRequest.getPoiDetailUrl;
	static final String FRIEND_EDIT = ApiRequest.updateMyFriendsUrl;
	static final String RES_BY_ID = ApiRequest.getResByIdUrl;
	static final String LARGE_IMAGE = ApiRequest.getLargeImageUrl;
	static final String OFFLINE_MAP = ApiRequest.getOffLineMapUrl;
	static final String EVENT = ApiRequest.getEventUrl;
	static final String EVENT_DETAIL = ApiRequest.getEventDetailUrl;
	static final String INPUT_TIPS = ApiRequest.serverUrl + "/poi/inputTips.do";
	static final String ROUTE_TIMES = ApiRequest.serverUrl + "/route/forecast.do";
	static final String ROAD_ANALYSIS = ApiRequest.serverUrl + "/route/analyse.do";
	static final String PUSH_SERVER = ApiRequest.serverUrl + "/system/getPushServer.do";
	static final String FEEDBACK = ApiRequest.serverUrl + "/system/feedback.do";
	static final String COUPON_LIST = ApiRequest.serverUrl + "/coupon/list.do";
	static final String COUPON_DETAIL = ApiRequest.serverUrl + "/coupon/detail.do";
	static final String COUPON_RECEIVE = ApiRequest.serverUrl + "/coupon/receive.do";
	static final String COUPON_POI = ApiRequest.serverUrl + "/coupon/poi.do";
}
