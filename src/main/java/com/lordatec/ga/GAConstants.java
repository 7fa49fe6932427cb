/*
 * Shared keys and numeric type codes for the Bundle that carries each request from GatherAnalyse
 * through GAManager into SerialUploadStrategy, which switches on the TYPE_KEY value to choose a
 * handler. Each nested class pairs one type code with the data keys its entry point fills.
 */
package com.lordatec.ga;

public class GAConstants {
	public static final String INTENT_TO_SERVICE = "com.lordatec.gatherAnalyse.service";

	/**
	 * Key of the int type code; every entry point writes it, and SerialUploadStrategy reads it
	 * with -1 as the default when it is absent.
	 */
	public static final String TYPE_KEY = "type";

	public static final String DATA_KEY_APP_KEY = "appKey";

	public static final String DATA_KEY_CHANNEL_ID = "channelId";

	/**
	 * 上报事件 PostEvent
	 */
	public static class PostEventCollect {
		/**
		 * Type codes run from 1 to 8 across the nested classes and must stay distinct, since they
		 * are the switch cases in SerialUploadStrategy.getHandler.
		 */
		public static final int TYPE_POST = 1;

		public static final String DATA_KEY_GAEVENT = "GAEvent";
	}

	/**
	 * POI收藏数据 POICollect
	 */
	public static class EventPOICollect {
		public static final int TYPE_POST = 2;

		public static final String DATA_KEY_POI_COLLECT = "POICollect";
	}

	/**
	 * EventGAEventRoutePlanCollect 规划路线的终点数据 RoutePlanCollect
	 */
	public static class EventRoutePlanCollect {
		public static final int TYPE_POST = 3;

		public static final String DATA_KEY_POINTLIST = "pointList";
		public static final String DATA_KEY_PLAN_TIME = "planTime";
		public static final String DATA_KEY_POINT = "point";
	}

	/**
	 * 导航路线轨迹上传 GAEvent
	 **/
	public static class EventNaviTraceCollect {
		public static final int TYPE_POST = 4;

		public static final String DATA_KEY_ROAD_LIST = "roadList";
	}

	/**
	 * 导航测数据轨迹上传 GAEvent*
	 */
	public static class EventNaviRecordCollect {
		public static final int TYPE_POST = 5;

		public static final String DATA_KEY_POINT_LIST = "pointList";
		public static final String DATA_KEY_START_TIME = "startTime";
		public static final String DATA_KEY_END_TIME = "endTime";
		public static final String DATA_KEY_NAVI_ROAD_LENTH = "naviRoadLenth";
	}

	/**
	 * 路线预测 GAEvent
	 **/
	public static class EventRouteForecast {
		public static final int TYPE_POST = 6;

		public static final String DATA_KEY_PLAN_TYPE = "planType";
		public static final String DATA_KEY_FLAG = "flag";
		public static final String DATA_KEY_STAR_TPOINT = "startPoint";
		public static final String DATA_KEY_END_POINT = "endPoint";
		/**
		 * Same string as EventRoutePlanCollect's plan-time key; routeForecast stores a String
		 * array under it.
		 */
		public static final String DATA_KEY_PLAN_TIME = "planTime";
	}

	public static class EventMainRouteForecast {
		public static final int TYPE_POST = 7;

		public static final String DATA_KEY_PLAN_TYPE = "planType";
		public static final String DATA_KEY_FLAG = "flag";
		public static final String DATA_KEY_STAR_TPOINT = "startPoint";
		public static final String DATA_KEY_END_POINT = "endPoint";
		/**
		 * mainRouteForecast writes its PlanTime list under the EventRouteForecast constant, which
		 * has this same string value.
		 */
		public static final String DATA_KEY_PLAN_TIME = "planTime";
	}

	public static class EventLocationCodeQuery {
		public static final int TYPE_POST = 8;

		public static final String DATA_KEY_CODE_LIST = "codeList";
	}

}
