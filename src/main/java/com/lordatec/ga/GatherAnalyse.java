/*
 * Static facade for the app: each method packs its arguments into a Bundle under the type code and
 * keys from GAConstants, then passes it to the GAManager singleton, which works on a background
 * thread and returns at once. The post methods pass no callback, so their outcome is not reported.
 * routeForecast, mainRouteForecast and locationCodeQuery pass the caller's callback, which gets
 * the result or an error. quite ends the session by dropping and logging out the token.
 */
package com.lordatec.ga;

import android.content.Context;
import android.os.Bundle;

import com.lordatec.ga.model.GAEvent;
import com.lordatec.ga.model.GAGeoPoint;
import com.lordatec.ga.model.LocationCodeCondition;
import com.lordatec.ga.model.LocationCodeHistory;
import com.lordatec.ga.model.MainRouteForecast;
import com.lordatec.ga.model.PlanTime;
import com.lordatec.ga.model.Road;
import com.lordatec.ga.model.RouteForecast;
import com.lordatec.ga.model.RoutePoint;
import com.lordatec.ga.model.SearchPOIRecord;

import java.util.ArrayList;
import java.util.List;

public class GatherAnalyse {

	/**
	 * 退出时结束会话
	 * 
	 * @param context
	 */
	public static void quite(final Context context) {
		// invalidateToken is synchronized and may send a logout request through HttpNetwork, so it
		// runs on its own thread rather than the caller's.
		Thread thread = new Thread() {
			@Override
			public void run() {
				TokenManger tokenManger = TokenManger.getInstance(context);
				tokenManger.invalidateToken();
			}
		};
		thread.start();
	}

	/**
	 * 数据采集完毕，发送数据到服务器, 上报事件
	 * 
	 * @param context
	 * @param event
	 */
	public static void postEvent(Context context, GAEvent event) {
		Bundle extras = new Bundle();
		extras.putInt(GAConstants.TYPE_KEY, GAConstants.PostEventCollect.TYPE_POST);
		extras.putSerializable(GAConstants.PostEventCollect.DATA_KEY_GAEVENT, event);
		// On first use this throws IllegalArgumentException if the manifest lacks the app key or
		// channel id.
		GAManager gatherAnalyseHelper = GAManager.getInstance(context);
		// A null callback means a missing token is silently ignored.
		gatherAnalyseHelper.handleEvent(extras, null);
	}

	/**
	 * 上报POI收藏数据
	 * 
	 * @param context
	 * @param poiCollectList
	 */
	public static void postPOICollect(Context context, List<SearchPOIRecord> poiCollectList) {

		Bundle extras = new Bundle();
		extras.putInt(GAConstants.TYPE_KEY,
				GAConstants.EventPOICollect.TYPE_POST);
		// Copying into an ArrayList makes the list Serializable for the Bundle and snapshots it
		// before the background thread reads it; a null list throws NullPointerException here, on
		// the caller's thread.
		extras.putSerializable(GAConstants.EventPOICollect.DATA_KEY_POI_COLLECT,
				new ArrayList<SearchPOIRecord>(poiCollectList));
		GAManager gatherAnalyseHelper = GAManager.getInstance(context);
		gatherAnalyseHelper.handleEvent(extras, null);
	}

	/**
	 * 上报路线规划的路线数据
	 * 
	 * @param context
	 * @param pointList
	 * @param planTime
	 */
	public static void postRoutePlanCollect(Context context, List<RoutePoint> pointList,
											String planTime, GAGeoPoint geoPoint) {
		Bundle extras = new Bundle();
		extras.putInt(GAConstants.TYPE_KEY,
				GAConstants.EventRoutePlanCollect.TYPE_POST);
		extras.putSerializable(GAConstants.EventRoutePlanCollect.DATA_KEY_POINTLIST,
				new ArrayList<RoutePoint>(pointList));
		extras.putString(GAConstants.EventRoutePlanCollect.DATA_KEY_PLAN_TIME, planTime);
		extras.putSerializable(GAConstants.EventRoutePlanCollect.DATA_KEY_POINT, geoPoint);
		GAManager gatherAnalyseHelper = GAManager.getInstance(context);
		gatherAnalyseHelper.handleEvent(extras, null);
	}

	/**
	 * 上报导航轨迹的路线数据
	 * 
	 * @param context
	 * @param roadList
	 */
	public static void postNaviTraceCollect(Context context, List<Road> roadList) {
		Bundle extras = new Bundle();
		extras.putInt(GAConstants.TYPE_KEY, GAConstants.EventNaviTraceCollect.TYPE_POST);
		extras.putSerializable(GAConstants.EventNaviTraceCollect.DATA_KEY_ROAD_LIST,
				new ArrayList<Road>(roadList));
		GAManager gatherAnalyseHelper = GAManager.getInstance(context);
		gatherAnalyseHelper.handleEvent(extras, null);
	}

	/**
	 * 上报导航轨迹数据
	 * 
	 * @param startTime
	 * @param endTime
	 * @param navilength
	 * @param ponitList
	 */
	public static void postNaviRecordCollect(Context context, String startTime, String endTime,
			String navilength, List<RoutePoint> ponitList) {
		Bundle extras = new Bundle();
		extras.putInt(GAConstants.TYPE_KEY,
				GAConstants.EventNaviRecordCollect.TYPE_POST);
		// Times and length are kept as strings exactly as passed; nothing here checks their format
		// or order.
		extras.putString(GAConstants.EventNaviRecordCollect.DATA_KEY_START_TIME, startTime);
		extras.putString(GAConstants.EventNaviRecordCollect.DATA_KEY_END_TIME, endTime);
		extras.putString(GAConstants.EventNaviRecordCollect.DATA_KEY_NAVI_ROAD_LENTH, navilength);
		extras.putSerializable(GAConstants.EventNaviRecordCollect.DATA_KEY_POINT_LIST,
				new ArrayList<RoutePoint>(ponitList));
		GAManager gatherAnalyseHelper = GAManager.getInstance(context);
		gatherAnalyseHelper.handleEvent(extras, null);
	}

	/**
	 * 路线预测 (不考虑实时路况的路线预测)
	 * 
	 * @param context
	 * @param startPoint
	 * @param endPoint
	 * @param flag
	 * @param planType
	 * @param planTime
	 * @param callBack
	 */
	public static void routeForecast(Context context, GAGeoPoint startPoint, GAGeoPoint endPoint,
			String flag, String planType, String[] planTime, GACallBack<RouteForecast> callBack) {
		Bundle extras = new Bundle();
		extras.putInt(GAConstants.TYPE_KEY, GAConstants.EventRouteForecast.TYPE_POST);

		extras.putSerializable(GAConstants.EventRouteForecast.DATA_KEY_STAR_TPOINT, startPoint);
		extras.putSerializable(GAConstants.EventRouteForecast.DATA_KEY_END_POINT, endPoint);
		extras.putString(GAConstants.EventRouteForecast.DATA_KEY_FLAG, flag);
		extras.putString(GAConstants.EventRouteForecast.DATA_KEY_PLAN_TYPE, planType);
		// Plan times go in as a String array, unlike mainRouteForecast, which stores a PlanTime
		// list under the same "planTime" key string.
		extras.putStringArray(GAConstants.EventRouteForecast.DATA_KEY_PLAN_TIME, planTime);
		GAManager gatherAnalyseHelper = GAManager.getInstance(context);
		// The callback type fixes the result to RouteForecast; the callback gets an error string
		// instead if no token can be obtained.
		gatherAnalyseHelper.handleEvent(extras, callBack);
	}

	/**
	 * 路线预测（实时的路线预测）包含主要道路的路况信息
	 * 
	 * @param context
	 * @param startPoint
	 * @param endPoint
	 * @param flag
	 * @param planType
	 * @param planTimeList
	 * @param callBack
	 */
	public static void mainRouteForecast(Context context,
										 GAGeoPoint startPoint, GAGeoPoint endPoint, String flag, String planType,
										 List<PlanTime> planTimeList, GACallBack<List<MainRouteForecast>> callBack) {
		Bundle extras = new Bundle();
		extras.putInt(GAConstants.TYPE_KEY, GAConstants.EventMainRouteForecast.TYPE_POST);

		extras.putSerializable(GAConstants.EventMainRouteForecast.DATA_KEY_STAR_TPOINT, startPoint);
		extras.putSerializable(GAConstants.EventMainRouteForecast.DATA_KEY_END_POINT, endPoint);
		extras.putString(GAConstants.EventMainRouteForecast.DATA_KEY_FLAG, flag);
		extras.putString(GAConstants.EventMainRouteForecast.DATA_KEY_PLAN_TYPE, planType);
		// Uses EventRouteForecast's key constant, whose value "planTime" equals
		// EventMainRouteForecast.DATA_KEY_PLAN_TIME, so the stored key is the same either way.
		extras.putSerializable(GAConstants.EventRouteForecast.DATA_KEY_PLAN_TIME,
				new ArrayList<PlanTime>(planTimeList));
		GAManager gatherAnalyseHelper = GAManager.getInstance(context);
		gatherAnalyseHelper.handleEvent(extras, callBack);
	}

	/**
	 * 
	 * 获得指定道路的统计数据
	 */
	public static void locationCodeQuery(Context context,
			List<LocationCodeCondition> locationCodeConditionList,
			GACallBack<List<LocationCodeHistory>> callBack) {
		Bundle extras = new Bundle();
		// Type code 8 makes SerialUploadStrategy pick LocationCodeQueryHandler.
		extras.putInt(GAConstants.TYPE_KEY, GAConstants.EventLocationCodeQuery.TYPE_POST);

		// Conditions are copied into an ArrayList; a null list throws NullPointerException before
		// any thread starts.
		extras.putSerializable(GAConstants.EventLocationCodeQuery.DATA_KEY_CODE_LIST,
				new ArrayList<LocationCodeCondition>(locationCodeConditionList));
		GAManager gatherAnalyseHelper = GAManager.getInstance(context);
		gatherAnalyseHelper.handleEvent(extras, callBack);
	}
}
