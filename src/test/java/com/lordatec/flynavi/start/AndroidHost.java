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
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowInstrumentation;

import java.lang.reflect.Field;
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
	private double[] position;
	private long lastFix;

	/** 应用的单例：新的进程里它们还不存在（Robolectric 每个测试一个新的 Application，类却留着） */
	private static final String[] SINGLETONS = { "provider.LocationProvider", "provider.AreaTracker", "provider.NaviStatusMonitor",
			"provider.RouteReporter", "provider.OfflineMapProvider", "provider.TrafficStatsProvider", "provider.TTSProvider",
			"provider.CityRepository", "account.AccountHelper", "common.util.ua.UserAction", "common.util.crash.CrashHandler",
			"common.storage.DatabaseHelper", "common.upgrade.UpgradeManager", "adapter.navi.NaviEngine",
			"service.TrafficEventManager", "service.TrafficEventManager2" };

	public AndroidHost() throws Exception {
		newProcess();
		TestServers.api();
		TestServers.ga();
		// bindService 创建并连接应用自己的服务，如 Android 那样
		System.setProperty("robolectric.bindRealServices", "true");
		app.sendStickyBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION).putExtra(ConnectivityManager.EXTRA_NETWORK_INFO,
				app.getSystemService(ConnectivityManager.class).getActiveNetworkInfo()));
	}

	/** 桌面图标：清单中 MAIN/LAUNCHER 的界面 */
	public Activity launch() throws Exception {
		Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		if (current != null && current.get().isDestroyed()) {
			current = null; // 上一个界面已结束：从没有当前界面开始
		}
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
			if (position != null && SystemClock.uptimeMillis() - lastFix >= 1000) {
				fix();
			}
			startServices();
			Thread.sleep(5);
		}
	}

	/** 设备所在的位置：此后定位芯片每秒报告一次 */
	public void locate(double lng, double lat) {
		position = new double[] { lng, lat };
	}

	private void fix() {
		lastFix = SystemClock.uptimeMillis();
		for (String provider : new String[] { LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER }) {
			Location location = new Location(provider);
			location.setLongitude(position[0]);
			location.setLatitude(position[1]);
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
		System.clearProperty("robolectric.bindRealServices");
		newProcess();
	}

	private static void newProcess() throws Exception {
		for (String name : SINGLETONS) {
			Field f = Class.forName("com.lordatec.flynavi." + name).getDeclaredField("instance");
			f.setAccessible(true);
			f.set(null, null);
		}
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

	private static Map<?, ?> boundServices() throws Exception {
		Object instrumentation = Shadow.extract(ShadowInstrumentation.getInstrumentation());
		Field f = ShadowInstrumentation.class.getDeclaredField("realBoundServices");
		f.setAccessible(true);
		Object real = f.get(instrumentation);
		f = real.getClass().getDeclaredField("records");
		f.setAccessible(true);
		return (Map<?, ?>) f.get(real);
	}

	private void startServices() throws Exception {
		Intent intent;
		while ((intent = shadowOf(app).getNextStartedService()) != null) {
			Class<? extends Service> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Service.class);
			if (boundServices().containsKey(intent.getComponent())) {
				continue; // bindService 也记下 Intent；这些服务 Robolectric 已经创建并连接
			}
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
