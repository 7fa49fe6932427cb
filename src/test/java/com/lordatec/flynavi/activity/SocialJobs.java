package com.lordatec.flynavi.activity;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.lordatec.flynavi.account.Jobs;
import com.lordatec.flynavi.TestServers;
import com.lordatec.flynavi.account.AccountHelper;
import com.lordatec.flynavi.model.UserInfo;
import com.lordatec.flynavi.stubs.server.Users;

import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.concurrent.Callable;

/** 好友、分享、优惠券等工作测试的准备（在 PlacesJobs.prepare 之上）：服务器上的用户，以其身份登录。 */
final class SocialJobs {
	private static int next = 1;

	private SocialJobs() {
	}

	/** 服务器上新建用户并以其身份登录应用 */
	static Users.User loginNewUser(String nick) throws Exception {
		PlacesJobs.prepare();
		Users.User u = newUser(nick);
		UserInfo info = new UserInfo();
		info.setRtUid(u.uuid);
		info.setMobile(u.phone);
		info.setNickName(nick);
		info.setShareLocation(u.shareLocation);
		AccountHelper.getInstance(RuntimeEnvironment.getApplication()).removeAccount();
		AccountHelper.getInstance(RuntimeEnvironment.getApplication()).addAccount(u.phone, u.password, info,
				TestServers.api().users.login(u));
		return u;
	}

	static synchronized Users.User newUser(String nick) throws Exception {
		return TestServers.api().users.create(Jobs.newPhone(), nick, "secret" + next++);
	}

	/** 运行主线程直到条件成立（后台线程做网络请求时） */
	static void waitFor(Callable<Boolean> done) throws Exception {
		long end = System.currentTimeMillis() + 10000;
		while (!done.call()) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out");
			}
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)); // 也运行延时的消息（如 Volley 的成批应答）
			Thread.sleep(20);
		}
	}
}
