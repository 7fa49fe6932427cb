/*
 * Adapts navigation engine callbacks to NaviProcessor. Position and guidance updates feed the
 * processor's tracking state, while cross, lane and panel images go straight to the activity.
 * Route results either retry, fail visibly, or are applied no sooner than 3 seconds after the
 * request. It keeps no state of its own but reads and writes processor fields such as
 * lastNaviInfo, errorCount, mInsertStr and isRequstRoute.
 */
package com.lordatec.flynavi.processor;

import android.graphics.Bitmap;

import com.lordatec.flynavi.common.util.SoundEffectPlayer;
import com.lordatec.flynavi.model.RTLocation;
import com.lordatec.flynavi.model.Route;
import com.lordatec.flynavi.model.RouteSettings;
import com.lordatec.flynavi.provider.NaviCallback;

class OnNaviListenerImpl implements NaviCallback {
	final NaviProcessor processor;
	
	OnNaviListenerImpl(NaviProcessor processor) {
		this.processor = processor;
	}

	@Override
	public void arriveWay(int wayIndex) {
		// Way index 0 is treated as the final destination and any other index n as end POI n-1.
		// With three end POIs, 0 gives onArrivePOI(2) and 1 gives onArrivePOI(0).
		if (wayIndex == 0) {
			processor.onArrivePOI(processor.mEndPOIs.length - 1);
		} else {
			processor.onArrivePOI(wayIndex - 1);
		}
	}

	@Override
	public void carLocationChanged(RTLocation rimiLocation) {
		processor.onMyLocChanged(rimiLocation);
	}

	@Override
	public void endEmulatorNavi() {
	}

	@Override
	public void hideCross() {
		processor.getActivity().setTrafficBoardImage(null);
	}

	@Override
	public void hideLaneInfo() {
		processor.getActivity().hideTrafficLanes();
	}

	@Override
	public void hideTrafficPanel() {
		processor.getActivity().setTrafficBoardImage(null);
	}

	@Override
	public void playNaviSound(String sound) {
		// With no pending insert text, every prompt plays unchanged. With insert text pending,
		// only a prompt that starts with the four-character prefix checked below plays; that
		// prefix is replaced by the insert text, which is then cleared. Other prompts are dropped
		// until that happens.
		String tmpStr = processor.mInsertStr;
		if (tmpStr == null) {
			processor.playSoundStr(sound);
		} else if (sound.indexOf("开始导航") == 0) {
			sound = tmpStr + sound.substring(4);
			processor.playSoundStr(sound);
			processor.mInsertStr = null;
		}
	}

	@Override
	public void reRoute(int reRouteHandlerID) {
		// ID 1 and ID 2 go to two different processor handlers, and any other ID is ignored.
		if (reRouteHandlerID == 1) {
			NaviProcessor.access$1800(processor);
		} else if (reRouteHandlerID == 2) {
			NaviProcessor.access$1900(processor);
		}
	}

	@Override
	public void requestRouteFailed(int errorCode) {
		// While errorCount is 3 or less, the request is repeated silently. Starting from 0 that
		// gives four silent retries. The fifth failure resets the count, plays the error sound,
		// clears isRequstRoute and reports the failure to the activity.
		if (processor.errorCount <= 3) {
			processor.requestRouteSilent();
			processor.errorCount++;
		} else {
			processor.errorCount = 0;
			SoundEffectPlayer.playErrorSound(processor.mContext.getApplicationContext());
			processor.isRequstRoute = false;
			processor.getActivity().onRouteFailed(false, errorCode);
		}
	}

	@Override
	public void requestRouteSuccess(Route tmcRouteInfo, Route bestRouteInfo) {
		// Holds the result until at least 3000 ms after requestTime. A success 1000 ms after the
		// request gives delay -2000, so it is posted to the activity's handler 2000 ms later; a
		// later success is applied at once.
		long delay = System.currentTimeMillis() - (processor.requestTime + 3000L);
		if (delay < 0) {
			processor.getActivity().handler.postDelayed(new RouteSuccessRunnable(
					OnNaviListenerImpl.this, tmcRouteInfo, bestRouteInfo), -delay);
		} else {
			processor.onRequestRouteSuccess(tmcRouteInfo, bestRouteInfo);
		}
	}

	@Override
	public void routeDestroy() {
		// Keeps the remaining route time from the last guidance update before discarding it, and
		// resets both camera indices to -1.
		if (processor.lastNaviInfo != null) {
			processor.lastRouteRemainTime = processor.lastNaviInfo
					.getRouteRemainTime();
			processor.lastNaviInfo = null;
			processor.nextCameraIndex = -1;
			processor.nextCameraEffectIndex = -1;
		}
	}

	@Override
	public void showCross(Bitmap bitmap) {
		processor.getActivity().setTrafficBoardImage(bitmap);
	}

	@Override
	public void showLaneInfo(byte[][] infos) {
		processor.getActivity().setTrafficLaneData(infos);
	}

	@Override
	public void showTrafficPanel(Bitmap bitmap) {
		processor.getActivity().setTrafficBoardImage(bitmap);
	}

	@Override
	public void tmcUpdate() {
		// Traffic updates are ignored while a route request is in progress.
		if (!processor.isRequstRoute) {
			processor.onTMCChanged(false);
		}
	}

	@Override
	public void updateNaviInfor(RouteSettings naviInfo) {
		processor.getActivity().onNaviInfoUpdate(naviInfo);
		processor.dealRouteTypeChange(naviInfo);
		// Camera, speed and congestion checks run before lastNaviInfo is overwritten, so they
		// still see the previous update. They are skipped for the first update after lastNaviInfo
		// has been cleared.
		if (processor.lastNaviInfo != null) {
			processor.checkCameraAndSpeed(naviInfo);
			processor.notifyWhenInCongestion();
		}

		// 记录最后的导航信息
		processor.lastNaviInfo = naviInfo;
		// 刷新tmc浮层
		processor.updateTmcBarView();
	}

}
