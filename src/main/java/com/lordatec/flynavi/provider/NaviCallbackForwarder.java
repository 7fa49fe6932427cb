/*
 * Translates navigation engine listener events into calls on the NaviCallback that NaviSession
 * currently holds, so the engine listener can stay registered while the callback is swapped or
 * cleared. Each handler reads session.callback at the moment of the event and does nothing if it
 * is null. Most events forward one-to-one. Progress and segment codes are filtered or mapped.
 * Traffic updates also write the session's distance counters and, while emulating, build a car
 * location.
 */
package com.lordatec.flynavi.provider;

import android.graphics.Bitmap;

import com.lordatec.flynavi.adapter.navi.NaviListenerAdapter;
import com.lordatec.flynavi.model.RTLocation;
import com.lordatec.flynavi.model.Route;
import com.lordatec.flynavi.model.RouteSettings;

/**
 * 导航回调事件转发器
 * <p>
 * 使用{@link NaviSession#callback}与导航代理相关联。
 * </p>
 * 
 * @see NaviSession
 * @see NaviCallback
 */
final class NaviCallbackForwarder extends NaviListenerAdapter {

	/**
	 * Shared with the owning session; the forwarder reads its callback and emulating flag and
	 * updates lastDistance and accumulatedDistance.
	 */
	final NaviSession session;

	NaviCallbackForwarder(final NaviSession session) {
		this.session = session;
	}

	@Override
	public void onCameraImageUpdated(final Bitmap cameraImage) {
		if (session.callback != null) {
			session.callback.showTrafficPanel(cameraImage);
		}
	}

	@Override
	public void onTrafficPanelUpdated() {
		if (session.callback != null) {
			session.callback.hideTrafficPanel();
		}
	}

	@Override
	public void onLaneImageUpdated(final Bitmap laneImage) {
		if (session.callback != null) {
			session.callback.showCross(laneImage);
		}
	}

	@Override
	public void onRouteCleared() {
		if (session.callback != null) {
			session.callback.routeDestroy();
		}
	}

	@Override
	public void onArrived() {
		if (session.callback != null) {
			session.callback.tmcUpdate();
		}
	}

	@Override
	public void onGuideTypeChanged(final int guideType) {
		if (session.callback != null) {
			session.callback.arriveWay(guideType);
		}
	}

	@Override
	public void onProgressChanged(final int progress) {
		if (session.callback == null) {
			return;
		}

		// Only codes 1 and 2 reach reRoute; any other value, such as 0 or 3, leaves type at -1 and
		// is dropped.
		int type = -1;
		switch (progress) {
		case 1:
			type = 1;
			break;
		case 2:
			type = 2;
			break;
		}
		if (type != -1) {
			session.callback.reRoute(type);
		}
	}

	@Override
	public void onSegmentChanged(final int progress) {
		if (session.callback == null) {
			return;
		}

		// 仅1原样上报，其余均报0
		int type = 0;
		switch (progress) {
		case 1:
			type = 1;
			break;
		}
		// Called for every code, so a value such as 5 is reported as 0.
		session.callback.requestRouteFailed(type);
	}

	@Override
	public void onNaviEnded() {
		if (session.callback != null) {
			session.callback.hideLaneInfo();
		}
	}

	@Override
	public void onRoadNameChanged(String segmentName) {
		if (session.callback != null) {
			// The text is spoken as given, except that every 公里 becomes 千米.
			String playString = segmentName.replace("公里", "千米");
			session.callback.playNaviSound(playString);
		}
	}

	@Override
	public void onTrafficUpdated(RouteSettings trafficSettings) {
		if (session.callback == null) {
			return;
		}

		session.callback.updateNaviInfor(trafficSettings);

		// A lastDistance of 0 marks the first update after a start, reset or reroute, so that
		// update only sets the baseline; e.g. 5000 then 4800 adds 200, while a rise to 5200 gives
		// a negative diff that is not counted.
		int diff;
		if (session.lastDistance == 0) {
			diff = 0;
		} else {
			diff = session.lastDistance - trafficSettings.getRouteRemainDistance();
		}

		if (diff > 0) {
			// 累计已行驶的距离
			session.accumulatedDistance += diff;
		}

		// Stored after the comparison so the next update is measured against this one.
		session.lastDistance = trafficSettings.getRouteRemainDistance();

		// 更新位置信息
		if (session.emulating) {
			// While emulating, a location matched to the route is built from this update's
			// longitude, latitude and car direction and reported through carLocationChanged.
			RTLocation location = new RTLocation(trafficSettings.getLongitude(), trafficSettings.getLatitude());
			location.setHeading(trafficSettings.getCarDirection());
			location.setMatched(true);
			location.setSpeed(location.getSpeed());

			if (session.callback != null) {
				session.callback.carLocationChanged(location);
			}
		}
	}

	@Override
	public void onLocationUpdated(RTLocation rtLocation) {
		if (session.callback != null) {
			session.callback.carLocationChanged(rtLocation);
		}
	}

	@Override
	public void onTmcDataReceived(byte[][] tmcData) {
		if (session.callback != null) {
			session.callback.showLaneInfo(tmcData);
		}
	}

	@Override
	public void onRouteChanged(Route oldRoute, Route newRoute) {
		if (session.callback != null) {
			session.callback.requestRouteSuccess(oldRoute, newRoute);
		}
	}

	@Override
	public void onRerouteStarted() {
		if (session.callback != null) {
			session.callback.endEmulatorNavi();
		}
	}

	@Override
	public void onRouteReady() {
		if (session.callback != null) {
			session.callback.hideCross();
		}
	}

}
