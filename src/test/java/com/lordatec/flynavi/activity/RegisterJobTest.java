package com.lordatec.flynavi.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.lordatec.flynavi.R;
import com.lordatec.flynavi.account.AccountHelper;
import com.lordatec.flynavi.account.Jobs;
import com.lordatec.flynavi.account.LoginActivity;
import com.lordatec.flynavi.stubs.server.FlyNaviServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** 用手机号和短信验证码注册（从登录界面进入） */
@RunWith(RobolectricTestRunner.class)
public class RegisterJobTest {
	private FlyNaviServer server;

	@Before
	public void setUp() throws Exception {
		server = Jobs.start();
	}

	@Test
	public void registerWithSmsCodeLogsTheNewUserIn() {
		String phone = Jobs.newPhone();
		LoginActivity login = Jobs.open(LoginActivity.class, new Intent());
		Jobs.click(login, R.id.tvLoginRegister);
		RegisterActivity register = (RegisterActivity) Jobs.next(RegisterActivity.class);

		Jobs.type(register, R.id.mobileEditText, phone);
		Jobs.click(register, R.id.verificationCodeButton);
		assertFalse(register.findViewById(R.id.verificationCodeButton).isEnabled());
		assertEquals("59秒后重新获取", Jobs.text(register, R.id.verificationCodeButton));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		assertEquals("57秒后重新获取", Jobs.text(register, R.id.verificationCodeButton));

		Jobs.type(register, R.id.verificationCodeEditText, server.users.sentCode(phone));
		Jobs.type(register, R.id.nickNameEditText, "新用户" + phone.substring(7));
		Jobs.type(register, R.id.passwordEditText, "secret1");
		Jobs.type(register, R.id.passwordConfirmEditText, "secret1");
		Jobs.click(register, R.id.registBottom);

		assertTrue(register.isFinishing());
		assertEquals("secret1", server.users.find(phone).password);
		AccountHelper accounts = AccountHelper.getInstance(register);
		assertEquals(phone, accounts.getAccount().name);
		assertEquals(server.users.find(phone).uuid, accounts.getUserInfo().getRtUid());
		assertTrue(accounts.peekAuthToken().startsWith("T"));
		shadowOf(login).receiveResult(shadowOf(login).getNextStartedActivityForResult().intent, Activity.RESULT_OK, null);
		assertTrue(login.isFinishing());
	}

	@Test
	public void takenNicknameIsRefused() {
		String phone = Jobs.newPhone();
		server.users.create(Jobs.newPhone(), "已有昵称", "secret1");
		RegisterActivity register = Jobs.open(RegisterActivity.class, new Intent());
		Jobs.type(register, R.id.mobileEditText, phone);
		Jobs.click(register, R.id.verificationCodeButton);
		Jobs.type(register, R.id.verificationCodeEditText, server.users.sentCode(phone));
		Jobs.type(register, R.id.nickNameEditText, "已有昵称");
		Jobs.type(register, R.id.passwordEditText, "secret1");
		Jobs.type(register, R.id.passwordConfirmEditText, "secret1");
		Jobs.click(register, R.id.registBottom);

		assertEquals(register.getString(R.string.regist_req_nike_name_exist_error), Jobs.toast());
		assertFalse(register.isFinishing());
		assertNull(server.users.find(phone));
	}
}
