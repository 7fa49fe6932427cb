package com.lordatec.flynavi.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.lordatec.flynavi.R;
import com.lordatec.flynavi.account.AccountHelper;
import com.lordatec.flynavi.account.Jobs;
import com.lordatec.flynavi.account.LoginActivity;
import com.lordatec.flynavi.account.ShadowAuthenticatingAccountManager;
import com.lordatec.flynavi.stubs.server.FlyNaviServer;
import com.lordatec.flynavi.stubs.server.Users;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** 服务器结束了会话（rs 9，在别处登录）：转到登录错误窗口，可重新登录；会话过期（rs 8）则由认证器用保存的密码续上 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowAuthenticatingAccountManager.class)
public class SessionEndedJobTest {
	private FlyNaviServer server;
	private String phone;
	private Users.User user;

	@Before
	public void setUp() throws Exception {
		server = Jobs.start();
		phone = Jobs.newPhone();
		user = server.users.create(phone, "被踢者" + phone.substring(7), "secret1");
		Jobs.loggedIn(phone, "secret1");
	}

	@Test
	public void endedSessionOffersLoginAgain() {
		AccountHelper accounts = AccountHelper.getInstance(RuntimeEnvironment.getApplication());
		String oldToken = accounts.peekAuthToken();
		PersonalDetailActivity detail = Jobs.open(PersonalDetailActivity.class, new Intent());
		server.users.kick(user);
		Jobs.click(detail, R.id.saveButton);

		LoginErrorActivity error = (LoginErrorActivity) Jobs.next(LoginErrorActivity.class);
		assertEquals(error.getString(R.string.global_invalid_session), Jobs.text(error, R.id.contentTextView));
		Jobs.click(error, R.id.rightButton);
		assertTrue(error.isFinishing());
		assertTrue(detail.isFinishing());

		LoginActivity login = (LoginActivity) Jobs.next(LoginActivity.class);
		assertEquals(phone, Jobs.text(login, R.id.etLoginAccount));
		Jobs.type(login, R.id.etLoginPassword, "secret1");
		Jobs.click(login, R.id.btnLogin);
		assertTrue(login.isFinishing());
		assertNotEquals(oldToken, accounts.peekAuthToken());
	}

	@Test
	public void expiredSessionIsRenewedWithTheSavedPassword() {
		AccountHelper accounts = AccountHelper.getInstance(RuntimeEnvironment.getApplication());
		String oldToken = accounts.peekAuthToken();
		PersonalDetailActivity detail = Jobs.open(PersonalDetailActivity.class, new Intent());
		server.users.expire(oldToken);
		detail.findViewById(R.id.maleRadioButton).performClick();
		Jobs.click(detail, R.id.saveButton);

		assertEquals(detail.getString(R.string.personal_detail_modify_success), Jobs.toast());
		assertEquals("1", user.sex);
		assertNotEquals(oldToken, accounts.peekAuthToken());
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

		// 会话再过期，而密码已在别处改了：保存的密码续不上，请用户重新登录
		server.users.expire(accounts.peekAuthToken());
		user.password = "changed2";
		Jobs.click(detail, R.id.saveButton);
		LoginErrorActivity error = (LoginErrorActivity) Jobs.next(LoginErrorActivity.class);
		assertEquals(error.getString(R.string.global_password_modified), Jobs.text(error, R.id.contentTextView));
	}
}
