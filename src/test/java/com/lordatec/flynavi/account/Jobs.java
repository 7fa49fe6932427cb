package com.lordatec.flynavi.account;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.lordatec.flynavi.TestServers;
import com.lordatec.flynavi.service.LocationService;
import com.lordatec.flynavi.stubs.server.FlyNaviServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.concurrent.Executor;

/** 账户类作业测试的共用步骤：服务器、在原处执行的后台任务、像用户一样输入和点击 */
public final class Jobs {
	private static int phones;

	private Jobs() {
	}

	/** 每个测试开始时：替代服务器、后台任务在原处执行、无账号 */
	public static FlyNaviServer start() throws Exception {
		FlyNaviServer server = TestServers.api();
		// Robolectric 连接服务时默认不给组件名
		shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
				new ComponentName(RuntimeEnvironment.getApplication(), LocationService.class), null);
		ShadowPausedAsyncTask.overrideExecutor(new Executor() {
			public void execute(Runnable command) {
				command.run();
			}
		});
		// Robolectric 每个测试新建 Application，AccountHelper 单例还拿着上一个的 AccountManager
		Field instance = AccountHelper.class.getDeclaredField("instance");
		instance.setAccessible(true);
		instance.set(null, null);
		return server;
	}

	/** 本 JVM 中未用过的手机号 */
	public static synchronized String newPhone() {
		return String.valueOf(13700000000L + System.nanoTime() % 1000000 * 100 + ++phones);
	}

	public static <T extends Activity> T open(Class<T> type, Intent intent) {
		T activity = Robolectric.buildActivity(type, intent).setup().get();
		idle();
		return activity;
	}

	/** 打开上一个界面启动的界面 */
	public static Activity next(Class<? extends Activity> expected) {
		Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		if (intent == null || !intent.getComponent().getClassName().equals(expected.getName())) {
			throw new AssertionError("started " + intent + ", expected " + expected.getSimpleName());
		}
		return open(expected, intent);
	}

	public static void type(Activity activity, int id, String text) {
		((TextView) activity.findViewById(id)).setText(text);
	}

	public static void click(Activity activity, int id) {
		activity.findViewById(id).performClick();
		idle();
	}

	public static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	public static String toast() {
		return String.valueOf(ShadowToast.getTextOfLatestToast());
	}

	public static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/** 以 phone 登录（经 LoginActivity 的登录服务），账号加入 AccountManager */
	public static void loggedIn(String phone, String password) {
		LoginResult login = new LoginService(RuntimeEnvironment.getApplication()).login(phone, password);
		AccountHelper.getInstance(RuntimeEnvironment.getApplication()).addAccount(phone, password, login.userInfo, login.token);
	}
}
