package com.lordatec.flynavi.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.IntentService;
import android.app.Service;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.SystemClock;

import com.lordatec.flynavi.TestServers;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

/**
 * Android 在这里的部分（宿主是 Robolectric）：替代服务器、网络和定位，按清单的 MAIN/LAUNCHER 启动应用，
 * 运行主线程的消息和后台任务（时钟随之前进），带起界面启动和绑定的服务，跟随界面启动的下一个界面。
 */
public final class AndroidHost {
	public final Application app = RuntimeEnvironment.getApplication();
	private final Map<String, ServiceController<? extends Service>> services = new HashMap<String, ServiceController<? extends Service>>();
	private ActivityController<? extends Activity> current;

	public AndroidHost() throws Exception {
		TestServers.api();
		TestServers.ga();
		// bindService 创建并连接应用自己的服务，如 Android 那样
		System.setProperty("robolectric.bindRealServices", "true");
		app.sendStickyBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
	}

	/** 桌面图标：清单中 MAIN/LAUNCHER 的界面 */
	public Activity launch() throws Exception {
		Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		return open(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
	}

	/** 运行界面的消息和任务，直到它启动下一个界面（返回它）或结束（返回 null） */
	public Activity next() throws Exception {
		Activity activity = current.get();
		long end = System.currentTimeMillis() + 30000;
		while (System.currentTimeMillis() < end) {
			run(100);
			Intent started = shadowOf(activity).getNextStartedActivity();
			if (started != null) {
				return open(started);
			}
			if (activity.isFinishing()) {
				current.pause().stop().destroy();
				run(0);
				return null;
			}
		}
		throw new AssertionError(activity.getClass().getSimpleName() + " did not move on");
	}

	/** 主线程运行 ms 毫秒（模拟时钟），其间后台线程照常运行；再带起新启动的服务 */
	public void run(long ms) throws Exception {
		Looper main = Looper.getMainLooper();
		for (long t = 0; t <= ms; t += 20) {
			shadowOf(main).idleFor(Duration.ofMillis(t == 0 ? 0 : 20));
			startServices();
			Thread.sleep(5);
		}
	}

	/** 定位芯片报告一个位置 */
	public void locate(double lng, double lat) {
		for (String provider : new String[] { LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER }) {
			Location location = new Location(provider);
			location.setLongitude(lng);
			location.setLatitude(lat);
			location.setTime(System.currentTimeMillis());
			location.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
			shadowOf((LocationManager) app.getSystemService(LocationManager.class)).simulateLocation(location);
		}
	}

	/** 结束当前界面和仍在运行的服务 */
	public void shutdown() throws Exception {
		if (current != null && !current.get().isDestroyed()) {
			current.pause().stop().destroy();
		}
		for (ServiceController<? extends Service> s : services.values()) {
			s.destroy();
		}
		run(0);
	}

	private Activity open(Intent intent) throws Exception {
		Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		ActivityController<? extends Activity> previous = current;
		if (previous != null) {
			previous.pause();
		}
		current = Robolectric.buildActivity(cls, intent).setup();
		if (previous != null) {
			previous.stop();
			if (previous.get().isFinishing()) {
				previous.destroy();
			}
		}
		return current.get();
	}

	private void startServices() throws Exception {
		Intent intent;
		while ((intent = shadowOf(app).getNextStartedService()) != null) {
			Class<? extends Service> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Service.class);
			if (IntentService.class.isAssignableFrom(cls)) {
				Robolectric.buildIntentService(cls.asSubclass(IntentService.class), intent).create().handleIntent();
				continue;
			}
			ServiceController<? extends Service> s = services.get(cls.getName());
			if (s == null) {
				s = Robolectric.buildService(cls, intent).create();
				services.put(cls.getName(), s);
			}
			s.withIntent(intent).startCommand(0, services.size());
		}
	}
}
