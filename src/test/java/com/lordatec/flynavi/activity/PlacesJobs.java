package com.lordatec.flynavi.activity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import com.lordatec.flynavi.TestServers;
import com.lordatec.flynavi.common.storage.DatabaseHelper;
import com.lordatec.flynavi.provider.LocationProvider;
import com.lordatec.flynavi.service.LocationService;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.lang.reflect.Field;
import java.util.concurrent.Executor;

/** 首页、地图、搜索、收藏作业测试的共同准备：替代服务器、新的数据库与定位、服务连接的组件名、就地执行的 AsyncTask。 */
final class PlacesJobs {
	private PlacesJobs() {
	}

	static void prepare() throws Exception {
		TestServers.api();
		// 数据库与定位的单例留着前一个测试的 Application：每个测试像新装的应用一样重新取
		for (Class<?> c : new Class<?>[] { DatabaseHelper.class, LocationProvider.class }) {
			Field instance = c.getDeclaredField("instance");
			instance.setAccessible(true);
			instance.set(null, null);
		}
		// Robolectric 连接服务时默认不给组件名
		shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
				new ComponentName(RuntimeEnvironment.getApplication(), LocationService.class), null);
		ShadowPausedAsyncTask.overrideExecutor(new Executor() {
			public void execute(Runnable command) {
				command.run();
			}
		});
	}

	/** 运行主线程队列后取下一个启动的界面 */
	static Intent next(Activity activity) {
		shadowOf(Looper.getMainLooper()).idle();
		return shadowOf(activity).getNextStartedActivity();
	}
}
