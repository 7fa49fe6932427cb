/*
 * Ties one navigation run to the shared NaviEngine: construction registers a NaviCallbackForwarder
 * as an engine listener, and release stops navigation and removes it. Start and reroute calls
 * reset lastDistance, while accumulatedDistance keeps growing across runs until resetDistance is
 * called.
 */
package com.lordatec.flynavi.provider;

import android.content.Context;

import com.lordatec.flynavi.adapter.navi.NaviEngine;
import com.lordatec.flynavi.model.TmcBar;

/**
 * 导航会话
 * <p>
 * 标识一次完整的导航过程。
 * </p>
 * 
 * @see NaviCallback
 * @see NaviEngine
 * 
 */
public final class NaviSession {

	private Context context = null;
	private NaviEngine naviEngine = null;
	private NaviCallbackForwarder callbackForwarder = null;

	/**
	 * Package-visible so the forwarder can read and update these; callback may be null and is
	 * replaced through setCallback.
	 */
	NaviCallback callback = null;
	int lastDistance = 0;
	int accumulatedDistance = 0;
	boolean emulating = false;

	public NaviSession(final Context context) {
		this.context = context.getApplicationContext();
		this.naviEngine = NaviEngine.getInstance(this.context);
		this.callbackForwarder = new NaviCallbackForwarder(this);
		naviEngine.addListener(callbackForwarder);
	}

	private void startNavi(final int driveMode, final boolean emulator) {
		// A running emulation is stopped before any new mode starts, which is how stopEmulator
		// switches from emulation to GPS guidance.
		if (emulating) {
			emulating = false;
			naviEngine.stopEmulatorNavi();
		}

		this.emulating = emulator;
		// Zero makes the first traffic update after this start a baseline rather than a distance
		// step.
		this.lastDistance = 0;
		if (emulator) {
			naviEngine.startEmulatorNavi(driveMode);
		} else {
			naviEngine.startGpsNavi(driveMode);
		}
	}

	/**
	 * 重置计数器
	 */
	public void resetDistance() {
		this.accumulatedDistance = 0;
		this.lastDistance = 0;
	}

	public void setCallback(NaviCallback callback) {
		this.callback = callback;
	}

	/**
	 * 关闭模拟导航并开始GPS导航
	 * 
	 * @param driveMode
	 *            驾驶模式
	 */
	public void stopEmulator(final int driveMode) {
		startNavi(driveMode, false);
	}

	public TmcBar[] getRoutes(final int startIndex, final int endIndex) {
		return TmcBar.fromBarItems(naviEngine.createTmcBar(startIndex, endIndex));
	}

	public void release() {
		naviEngine.stopNavi();
		naviEngine.removeListener(callbackForwarder);
	}

	/**
	 * 开启模拟导航
	 * 
	 * @param driveMode
	 *            驾驶模式
	 */
	public void startEmulator(int driveMode) {
		startNavi(driveMode, true);
	}

	/**
	 * 重新规划路线
	 */
	public void resetNavi() {
		// Cleared so that the drop in remaining distance to a shorter replanned route is not
		// counted as distance driven.
		lastDistance = 0;
		naviEngine.reroute();
	}

	/**
	 * 设置模拟导航速度
	 * 
	 * @param speed
	 *            速度
	 */
	public void pauseNavi(final int speed) {
		naviEngine.setEmulatorSpeed(speed);
	}

	public int getAccumulatedDistance() {
		return accumulatedDistance;
	}

	public void pauseEmulator() {
		naviEngine.playNaviManual();
	}

	public void resumeEmulator() {
		naviEngine.switchParallelRoad();
	}

}
