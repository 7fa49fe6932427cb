package com.lordatec.flynavi.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.lordatec.flynavi.R;
import com.lordatec.flynavi.activity.WeiluActivity;
import com.lordatec.flynavi.stubs.server.FlyNaviServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** 登录（从我的微路进入）与退出登录 */
@RunWith(RobolectricTestRunner.class)
public class LoginJobTest {
	private FlyNaviServer server;

	@Before
	public void setUp() throws Exception {
		server = Jobs.start();
	}

	@Test
	public void loginFromWeiluShowsNicknameAndLevel() {
		String phone = Jobs.newPhone();
		server.users.create(phone, "登录者", "secret1").grade = 3;
		ActivityController<WeiluActivity> weilu = Robolectric.buildActivity(WeiluActivity.class).setup();
		Jobs.click(weilu.get(), R.id.ibWeiluLogin);
		LoginActivity login = (LoginActivity) Jobs.next(LoginActivity.class);

		Jobs.type(login, R.id.etLoginAccount, phone);
		Jobs.type(login, R.id.etLoginPassword, "wrongpw1");
		Jobs.click(login, R.id.btnLogin);
		assertEquals(login.getString(R.string.login_req_password_error), Jobs.toast());
		assertFalse(login.isFinishing());

		Jobs.type(login, R.id.etLoginPassword, "secret1");
		Jobs.click(login, R.id.btnLogin);
		assertTrue(login.isFinishing());
		weilu.pause().resume();
		Jobs.idle();
		assertEquals("登录者", Jobs.text(weilu.get(), R.id.tvWeiluUserName));
		ImageView level = (ImageView) weilu.get().findViewById(R.id.ivWeiluUserLevel);
		assertEquals(View.VISIBLE, level.getVisibility());
		assertNotNull(level.getDrawable());
	}

	@Test
	public void logoutRemovesAccountAndEndsSession() {
		String phone = Jobs.newPhone();
		server.users.create(phone, "退出者", "secret1");
		Jobs.loggedIn(phone, "secret1");
		AccountHelper accounts = AccountHelper.getInstance(RuntimeEnvironment.getApplication());
		WeiluActivity weilu = Jobs.open(WeiluActivity.class, new Intent());
		assertEquals(View.VISIBLE, weilu.findViewById(R.id.tvWeiluUserName).getVisibility());

		Jobs.click(weilu, R.id.ibWeiluLogin);
		assertNull(accounts.getAccount());
		assertNull(accounts.peekAuthToken());
		assertEquals(View.INVISIBLE, weilu.findViewById(R.id.tvWeiluUserName).getVisibility());
		assertEquals(View.VISIBLE, weilu.findViewById(R.id.ivWeiluTips).getVisibility());
		assertEquals(weilu.getString(R.string.logout_req_success), Jobs.toast());
	}
}
