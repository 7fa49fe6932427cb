/*
 * Tracks whether the device and navigation are active using four sources: screen on/off system
 * broadcasts, local startNavi/endNavi broadcasts, a delayed state check on a background thread and
 * call-state changes. start registers all of these and stop undoes them, so the two are meant to
 * be called in pairs on the single process-wide instance. The package-visible state fields are
 * open to the receiver, check task and call listener, each of which is given this instance.
 */
package com.lordatec.flynavi.provider;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.HandlerThread;
import android.support.v4.content.LocalBroadcastManager;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 导航状态监视器
 * <p>
 * 通过广播接收器、定时任务、电话挂起通知来监听导航状态变化。
 * </p>
 * 
 */
public final class NaviStatusMonitor {

	private static final Object LOCK = new Object();
	private static NaviStatusMonitor instance = null;

	private Context context = null;
	boolean screenOn = true;
	/**
	 * Milliseconds counted while the screen is off; handleStateChange clears it, and
	 * handleStateUnchanged adds 5000 per call while screenOn is false.
	 */
	long idleMillis = 0;
	private HandlerThread locationThread = null;
	Handler locationHandler = null;
	List<StateListener> listeners = new ArrayList<StateListener>();
	private LocalBroadcastManager broadcastManager = null;
	private StateBroadcastReceiver screenReceiver = null;
	boolean naviStarted = false;
	boolean naviRunning = false;
	boolean appForeground = false;
	private PhoneStateListener phoneStateListener = new CallStateListener(this);

	private NaviStatusMonitor(final Context context) {
		this.context = context;
		this.broadcastManager = LocalBroadcastManager.getInstance(context);
	}

	public static NaviStatusMonitor getInstance(final Context context) {
		if (instance == null) {
			synchronized (LOCK) {
				if (instance == null) {
					instance = new NaviStatusMonitor(context
							.getApplicationContext());
				}
			}
		}
		return instance;
	}

	public synchronized void start() {
		// Cleared on every start so navigation state from an earlier start/stop cycle does not
		// carry over.
		naviStarted = false;

		screenReceiver = new StateBroadcastReceiver(this);
		IntentFilter intenFilter1 = new IntentFilter();
		intenFilter1.addAction(Intent.ACTION_SCREEN_ON);
		intenFilter1.addAction(Intent.ACTION_SCREEN_OFF);
		// The screen actions are system broadcasts and need a context registration, while the
		// navigation actions are app-local, so the same receiver is registered with both and stop
		// unregisters both.
		context.registerReceiver(screenReceiver, intenFilter1);
		IntentFilter intenFilter2 = new IntentFilter();
		intenFilter2.addAction("com.lordatec.startNavi");
		intenFilter2.addAction("com.lordatec.endNavi");
		broadcastManager.registerReceiver(screenReceiver, intenFilter2);

		locationThread = new HandlerThread("LocationThread");
		locationThread.start();
		locationHandler = new Handler(locationThread.getLooper());
		// The first state check runs 5 seconds after start, on LocationThread.
		locationHandler.postDelayed(new StateCheckTask(this), 5000L);

		TelephonyManager telephonyManager = (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);
		telephonyManager.listen(phoneStateListener,
				PhoneStateListener.LISTEN_CALL_STATE);
	}

	public void addListener(StateListener listener) {
		synchronized (listeners) {
			// Duplicates are ignored, so adding the same listener twice still leaves one entry.
			if (!listeners.contains(listener)) {
				listeners.add(listener);
			}
		}
	}

	public synchronized void stop() {
		if (screenReceiver != null) {
			context.unregisterReceiver(screenReceiver);
			broadcastManager.unregisterReceiver(screenReceiver);
		}

		locationThread.quit();

		TelephonyManager telephonyManager = (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);
		telephonyManager.listen(phoneStateListener,
				PhoneStateListener.LISTEN_NONE);
	}

	/** 前台可见状态改变：重新计算空闲时间 */
	void handleStateChange() {
		idleMillis = 0;
	}

	/** 状态未变：不可见时空闲时间加上一个检查周期(5 秒) */
	void handleStateUnchanged() {
		// Example: with the screen off, 360 calls bring idleMillis to 1800000, which isActive
		// still accepts; the 361st call makes the device inactive.
		if (!screenOn) {
			idleMillis += 5000L;
		}
	}

	public void removeListener(StateListener listener) {
		synchronized (listeners) {
			listeners.remove(listener);
		}
	}

	/**
	 * 判断设备是否处于活跃状态
	 * 
	 * @return 是否活跃
	 */
	public boolean isActive() {
		// 熄屏后30分钟内仍视为活跃
		return screenOn
				|| (!screenOn && idleMillis <= 1800000L);
	}

	public boolean isNaviRunning() {
		return naviRunning;
	}

	public boolean isAppForeground() {
		return appForeground;
	}

	/**
	 * Unlike isAppForeground, which returns the stored flag, this asks ActivityManager now. It is
	 * true only when a process named like the package has foreground importance, and a null
	 * process list counts as background.
	 */
	public boolean isAppInForeground() {
		ActivityManager activityManager = (ActivityManager) context
				.getSystemService(Context.ACTIVITY_SERVICE);
		List<RunningAppProcessInfo> appProcesses = activityManager
				.getRunningAppProcesses();
		if (appProcesses == null) {
			return false;
		}
		for (RunningAppProcessInfo appProcess : appProcesses) {
			if (appProcess.processName.equals(context.getPackageName())) {
				if (appProcess.importance == RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
					return true;
				}
			}
		}
		return false;
	}

}
