/*
 * Background Android service that keeps a push connection open for the current city. The
 * networkAvailable and hasCity flags, set by onStartCommand and the two receivers, gate
 * connectIfReady, which fetches the server address with FetchAddressTask. That task opens
 * PushConnection, whose ConnectTask broadcasts incoming messages and, with PushHandler, retries
 * with a growing delay after failures. Destroying the service restarts it with the last stored
 * city unless a stop was requested through stopPushService.
 */
package com.lordatec.flynavi.push;

import android.annotation.SuppressLint;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.os.IBinder;
import android.support.v4.content.LocalBroadcastManager;

import com.lordatec.flynavi.common.util.PathConfig;
import android.os.AsyncTask;
import com.lordatec.flynavi.model.Area;
import com.lordatec.flynavi.provider.AreaTracker;
import com.lordatec.flynavi.provider.AppSettings;

public class PushService extends Service {

	PushConnection connection;
	private FetchAddressTask fetchTask;
	private LocalBroadcastManager localBroadcastManager = null;
	private CityChangeReceiver cityReceiver = null;
	int retryCount = 0;
	/**
	 * Static and shared: PushHandler grows it on each retry, and a successful connect or a
	 * restored network resets it to 15 seconds.
	 */
	public static long retryDelay = 1000 * 15;
	/**
	 * False until NetworkChangeReceiver reports a usable network, so no connection is attempted
	 * before that.
	 */
	boolean networkAvailable = false;
	boolean hasCity = false;
	/**
	 * Set only by a type-2 start; onDestroy restarts the service unless it is true.
	 */
	private boolean stopRequested = false;
	AppSettings areaProvider;
	@SuppressLint("HandlerLeak")
	Handler handler = new PushHandler(this);
	private BroadcastReceiver networkReceiver = null;

	final void connectIfReady() {
		// All four must hold: no connection in progress or up, no address lookup still running, a
		// usable network, and a known city. Otherwise the call does nothing.
		if (connection.getState() == ConnectionState.Disconnection && (fetchTask == null || fetchTask.getStatus() == AsyncTask.Status.FINISHED) && networkAvailable && hasCity) {
			fetchTask = new FetchAddressTask(this);
			fetchTask.execute(new Object[0]);
		}
	}

	public static void startForCurrentArea(Context context) {
		AreaTracker tracker = AreaTracker.getInstance(context);
		Area area = tracker.getArea();
		// With no known area a null city is sent, and onStartCommand then starts nothing.
		startForCity(context, area != null ? area.getCityCode() : null);
	}

	private static void startForCity(Context context, String cityCode) {
		Intent intent = new Intent(context, PushService.class);
		intent.putExtra("cityCode", cityCode);
		intent.putExtra("type", 1);
		context.startService(intent);
	}

	/**
	 * Goes through onStartCommand rather than stopService so that stopRequested is set before
	 * stopSelf, which keeps onDestroy from restarting the service.
	 */
	public static void stopPushService(Context context) {
		Intent intent = new Intent(context, PushService.class);
		intent.putExtra("type", 2);
		context.startService(intent);
	}

	@Override
	public IBinder onBind(Intent intent) {
		// The service is only started, never bound.
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		areaProvider = new AppSettings(this);
		connection = new PushConnection(this, handler);

		// 注册广播监听城市更换
		localBroadcastManager = LocalBroadcastManager.getInstance(this);
		if (cityReceiver == null) {
			IntentFilter filter = new IntentFilter();
			filter.addAction("com.lordatec.traffic.city.support");
			cityReceiver = new CityChangeReceiver(this);
			localBroadcastManager.registerReceiver(cityReceiver, filter);
		}

		// 注册网络监听
		if (networkReceiver == null) {
			networkReceiver = new NetworkChangeReceiver(this);
			IntentFilter filter = new IntentFilter();
			filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
			registerReceiver(networkReceiver, filter);
		}
	}

	@Override
	public void onDestroy() {
		// 取消城市监听
		if (cityReceiver != null) {
			localBroadcastManager.unregisterReceiver(cityReceiver);
			cityReceiver = null;
		}
		if (networkReceiver != null) {
			unregisterReceiver(networkReceiver);
			networkReceiver = null;
		}
		// Pending retries and resets are dropped before shutdown so that none fires against the
		// closed connection.
		handler.removeMessages(1);
		handler.removeMessages(2);
		connection.shutdown();

		PathConfig.release();
		if (!stopRequested) {
			// Restarts with the last persisted city; if none is stored, the new instance gets a
			// null city and waits for a city broadcast.
			startForCity(this, areaProvider.getLastPushCityCode());
		}
		super.onDestroy();
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// A null intent comes from the system restarting the service, since the default return of
		// onStartCommand is START_STICKY; the last persisted city is used.
		if (intent == null) {
			String cityCode = areaProvider.getLastPushCityCode();
			if (cityCode != null) {
				connection.setCityCode(cityCode);
				hasCity = true;
				connectIfReady();
			}
		} else {
			// A missing type counts as 1, a start request.
			int type = intent.getIntExtra("type", 1);
			if (type == 1) {
				String cityCode = intent.getStringExtra("cityCode");

				if (cityCode != null) {
					connection.setCityCode(cityCode);
					hasCity = true;
					connectIfReady();
				}
			} else if (type == 2) {
				// 停止服务
				stopRequested=true;
				stopSelf();
			}
		}
		return super.onStartCommand(intent, flags, startId);
	}

}
