/*
 * Singleton holding the latest traffic index, city name and update time for one area, refreshed on
 * a private HandlerThread. start posts a TrafficEventPoller, which writes results into these
 * package-private fields and reposts itself. stop quits the looper and nulls the handler, which
 * ends the reposting. The listener is called on the main thread through TrafficEventNotifier.
 */
package com.lordatec.flynavi.service;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import com.lordatec.flynavi.model.ConfigKey;
import com.lordatec.flynavi.provider.NavigationHelper;

import java.util.Date;

/**
 * 路况事件管理类，用于管理路况信息轮询服务中数据的存储。
 *
 */
public final class TrafficEventManager {
	private static TrafficEventManager instance = null;
	int trafficIndex = -1;
	int provinceCode = -1;
	int cityCode = -1;
	String cityName = null;
	long updateTime = -1;
	private volatile Looper looper;
	volatile Handler handler;
	private HandlerThread handlerThread;
	private TrafficEventPoller pollTask;
	Context context;
	private boolean started = false;
	TrafficEventListener listener;

	private TrafficEventManager(Context context) {
		super();

		this.context = context;
		pollTask = new TrafficEventPoller(this);
	}

	public static synchronized TrafficEventManager getInstance(Context context) {
		if (instance == null) {
			instance = new TrafficEventManager(context);
		}

		return instance;
	}

	/**
	 * 向注册监听者发送交通事件数据。
	 */
	final void notifyListener() {
		if (listener != null) {
			Looper mainLooper = context.getMainLooper();
			Handler mainHandler = new Handler(mainLooper);
			mainHandler.post(new TrafficEventNotifier(this));
		}
	}

	/**
	 * 轮询间隔（毫秒），配置的分钟数不大于0时按2分钟计算
	 */
	static long getPollInterval(TrafficEventManager manager) {
		// Example: a configured 5 gives 5 * 60 * 1000 = 300000 ms, while 0 or -3 fall back to 2,
		// giving 120000 ms.
		int frequency = Integer.valueOf(new NavigationHelper(manager.context)
				.getUrlForItem(ConfigKey.TrafficIndicesReqFrequency));
		return (frequency <= 0 ? 2 : frequency) * 60L * 1000L;
	}

	/**
	 * 停止服务
	 */
	public final synchronized void stop() {
		trafficIndex = -1;
		cityName = null;

		started = false;

		// start builds a thread only when this field is null, so clearing it lets the next start
		// create a fresh one. The area codes and updateTime are kept.
		if (handlerThread != null) {
			looper.quit();
			looper = null;
			handlerThread = null;
			handler = null;
		}
	}

	public final synchronized void start(int cityCode, int provinceCode) {
		boolean areaChanged = true;

		if (started) {
			// While started, a new area clears the codes and data, drops the pending poll and
			// pushes the cleared values to the listener before polling resumes. The same area
			// posts no extra poll.
			if (this.provinceCode != provinceCode || this.cityCode != cityCode) {
				this.provinceCode = -1;
				this.cityCode = -1;

				trafficIndex = -1;
				updateTime = -1;

				handler.removeCallbacks(pollTask);

				notifyListener();

			} else {
				areaChanged = false;
			}
		} else {
			if (handlerThread == null) {
				handlerThread = new HandlerThread("TrafficEventRTService");
				handlerThread.start();

				looper = handlerThread.getLooper();
				handler = new Handler(looper);
			}
		}

		this.provinceCode = provinceCode;
		this.cityCode = cityCode;

		if (areaChanged) {
			// 要发起一个网络请求。
			handler.post(pollTask);
		}

		started = true;
	}

	/**
	 * 设置交通事件监听器，监听新的交通事件数据
	 *
	 * @param eventListener 注册听的监听者类
	 */
	public final void setListener(TrafficEventListener eventListener) {
		listener = eventListener;

		if (listener != null) {
			// The listener is called at once on the caller's thread. An unset time (-1 or 0) is
			// replaced by the current time, and index -1 with a null name means no data yet.
			if (updateTime == -1 || updateTime == 0) {
				updateTime = new Date().getTime();
			}

			listener.onTrafficUpdate(this.cityName, this.trafficIndex, this.updateTime);
		}
	}
}
