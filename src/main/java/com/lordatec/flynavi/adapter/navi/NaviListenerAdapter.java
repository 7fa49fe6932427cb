/*
 * Gives each NaviListener callback an empty body, so a subclass overrides only the events it
 * needs. NaviEventHandler invokes these on the main looper.
 */
package com.lordatec.flynavi.adapter.navi;

import android.graphics.Bitmap;

import com.lordatec.flynavi.model.RTLocation;
import com.lordatec.flynavi.model.Route;
import com.lordatec.flynavi.model.RouteSettings;

/**
 * 导航事件监听器适配器
 */
public class NaviListenerAdapter implements NaviListener {

	@Override
	public void onRouteReady() {
	}

	/**
	 * changed is 1 when the request state was 3 or 4. It is 2 for other states, or when a fetched
	 * route has no length.
	 */
	@Override
	public void onSegmentChanged(int changed) {
	}

	/**
	 * 路口放大图更新
	 * 
	 * @param image 图片数据
	 */
	@Override
	public void onLaneImageUpdated(Bitmap image) {
	}

	/**
	 * 定位数据更新
	 * 
	 * @param location 定位数据
	 */
	@Override
	public void onLocationUpdated(RTLocation location) {
	}

	/**
	 * frontRoute comes from route mode 4 and virtualRoute from mode 0. Either one may be null.
	 */
	@Override
	public void onRouteChanged(Route frontRoute, Route virtualRoute) {
	}

	/**
	 * 导航信息更新
	 * 
	 * @param naviInfo 导航信息
	 */
	@Override
	public void onTrafficUpdated(RouteSettings naviInfo) {
	}

	@Override
	public void onRoadNameChanged(String currRoad) {
	}

	@Override
	public void onTmcDataReceived(byte[][] data) {
	}

	@Override
	public void onNaviEnded() {
	}

	@Override
	public void onGuideTypeChanged(int type) {
	}

	@Override
	public void onCameraImageUpdated(Bitmap image) {
	}

	@Override
	public void onRerouteStarted() {
	}

	/**
	 * diff is 2 after an off-route event and 1 after a TMC reroute.
	 */
	@Override
	public void onProgressChanged(int diff) {
	}

	/**
	 * 路线清除
	 */
	@Override
	public void onRouteCleared() {
	}

	/**
	 * Sent after a TMC update that finds routes loaded and refreshes them.
	 */
	@Override
	public void onArrived() {
	}

	/**
	 * 隐藏交通面板
	 */
	@Override
	public void onTrafficPanelUpdated() {
	}

}
